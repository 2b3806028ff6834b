package json;

/**
 * Filter controlling blocking of Java reflection on certain classes.
 *
 */
public interface ReflectionAccessFilter {

	/**
	 * Result of a {@code ReflectionAccessFilter} check.
	 *
	 */
    enum FilterResult {
    	ALLOW,

    	INDECISIVE,

    	BLOCK_INACCESSIBLE,

    	BLOCK_ALL,
    }

    /**
     * Checks whether reflection access is allowed for the given class.
     *
     * @param rawClass The class to be checked.
     * @return The result of the check.
     */
    FilterResult check(Class<?> rawClass);
}
