/* Stand-in for the support library's annotation android.support.annotation.RequiresApi. */
package android.support.annotation;

public @interface RequiresApi {
    int api() default 1;

    int value() default 1;
}
