// Stand-in for ExoPlayer's Assertions, d7.a_2 (obfuscated, not served here): a(expression) throws
// IllegalArgumentException when the expression is false.
package d7;

public final class a_2 {

    private a_2() {
    }

    public static void a(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
