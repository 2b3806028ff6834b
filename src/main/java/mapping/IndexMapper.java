/*
 * Declares index mapping, either plain or with a float multiplier.
 */
package mapping;

public interface IndexMapper {
  int map(int index);

  int mapScaled(int index, float multiplier);
}
