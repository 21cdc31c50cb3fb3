package util.internal;

/**
 * Null checks used by the Java classes: a parameter declared non-null, a looked-up value that must
 * be there, and a plain NullPointerException.
 */
public final class b_2 {
    private b_2() {
    }

    /**
     * Throws when a parameter that must not be null is null, naming the parameter.
     */
    public static void b(Object value, String parameterName) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: " + parameterName);
        }
    }

    /**
     * Throws when an expression that must not be null is null, naming the expression.
     */
    public static void a(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static void a() {
        throw new NullPointerException();
    }
}
