/* Stand-in for the support library's annotation android.support.annotation.NonNull. */
package android.support.annotation;

public @interface NonNull {
}
