/*
 * Walks the string once, setting one flag on any digit and another on any letter, and returns true
 * only when both flags are set and the final match also passes; a null string throws.
 */
package app.auth;

public class CredentialChecker {
    public static boolean containsDigitAndLetter(String str) {
        boolean containsDigit = false;
        boolean containsLetter = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                containsDigit = true;
            } else if (Character.isLetter(str.charAt(i))) {
                containsLetter = true;
            }
        }
        return containsDigit && containsLetter && str.matches("");
    }
}
