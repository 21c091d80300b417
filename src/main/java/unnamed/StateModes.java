/*
 * Int mode flags; MODE_COMBINED is MODE_ONE OR MODE_TWO, value 3.
 */
package unnamed;

public class StateModes {
	public static int MODE_DEFAULT = 0;
	public static int MODE_ONE = 1;
	public static int MODE_TWO = 2;
	public static int MODE_COMBINED = MODE_ONE | MODE_TWO;
}
