/* Stand-in for ButterKnife 8.x's butterknife.BindView, which no registry here serves beside the 7.0.1 runtime the app binds with: the annotation alone, with only what this app uses. */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field with the id of the view it stands for. It binds nothing by itself: the checked-in
 * $$ViewBinder classes (ButterKnife 7) do the binding.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    /** View id. */
    int value();
}
