/*
 * Shows or hides an activity's views by the current user's role, driven by RoleManage annotations
 * on the activity's own fields. inject reads each annotated field's view id and flags, looks the
 * view up, and sets it VISIBLE or GONE. It has to run after the layout is set, because views that
 * findViewById cannot find are skipped.
 */
package com.talvelio.owner.utils.tlannotation.Role;

import android.app.Activity;
import android.view.View;

import com.talvelio.owner.utils.UserAccount;

import java.lang.reflect.Field;

public class ManageRoleUtils {
    public static void inject(Activity activity) {
        // getDeclaredFields returns only the fields declared on the activity's own class, not
        // inherited ones.
        Field[] fields = activity.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            RoleManage bindView = field.getAnnotation(RoleManage.class);
            if (bindView != null) {
                int viewId = bindView.value();
                boolean aboutOrder = bindView.aboutOrder();
                boolean aboutMoney = bindView.aboutMoney();
                View view = activity.findViewById(viewId);
                // A missing view or a missing account leaves the view's visibility unchanged.
                if (view != null && UserAccount.getInstance() != null) {
                    // Owners see every annotated view. For example, an order manager sees a view
                    // only when aboutOrder is true, and otherwise it is GONE.
                    if (UserAccount.getInstance().isOwner()) {
                        view.setVisibility(View.VISIBLE);
                    } else if (UserAccount.getInstance().isManageOrder() && aboutOrder) {
                        view.setVisibility(View.VISIBLE);
                    } else if (UserAccount.getInstance().isManageMoney() && aboutMoney) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
