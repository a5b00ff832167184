/*
 * Lets the user switch between saved logins, remove one, or start adding another. Saved login
 * records are loaded newest first, and the record whose id matches the current user is flagged as
 * logged in. MyAdapter shows the records and checks the box on that one. Tapping another row logs
 * in through MyLoginPresenter, which calls back onSuccessLogin to close the screen. Deleting a row
 * also removes matching UserData rows, and deleting the current account or adding a new one logs
 * out to the login screen.
 */
package com.talvelio.owner.ui.usercenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.UserData;
import com.talvelio.owner.beans.UserLoginRecordData;
import com.talvelio.owner.dao.UserDataDao;
import com.talvelio.owner.dao.UserLoginRecordDataDao;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.MyLoginView;
import com.talvelio.owner.mvp.presenter.MyLoginPresenter;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.utils.ACache;
import com.talvelio.owner.utils.KamoActivityManager;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.UserLoginDataUtils;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UserListActivity extends BaseMvpActivity<MyLoginPresenter> implements MyLoginView {
    @Override
    public View getReplaceView() {
        return rvUser;
    }


    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same list object.
     */
    List<UserLoginRecordData> recordDataList = new ArrayList<>();
    TextView tvTitle;
    ImageView ivBack;
    RecyclerView rvUser;
    Button btnAddUser;

    @Override
    protected void initEventAndData() {
       setToolBar(tvTitle,"切换账号",ivBack);
        recordDao = LybApp.lybApp.getDaoSession().getUserLoginRecordDataDao();

        LinearLayoutManager manager=new LinearLayoutManager(this);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rvUser.setLayoutManager(manager);
        // Newest first: a record added later appears above an earlier one.
        List<UserLoginRecordData> list=recordDao.queryBuilder().orderDesc(UserLoginRecordDataDao.Properties.AddTime).list();

       // Only the record whose id equals the logged-in user's id gets the flag, which drives both
       // the checkbox and the row click guard.
       for (UserLoginRecordData loginRecordData:list) {
           if (UserAccount.getInstance().getUser().getId()==loginRecordData.getId()) {
               loginRecordData.setIsLogin(true);
           } else {
               loginRecordData.setIsLogin(false);
           }
       }

        recordDataList.addAll(list);


        adapterWeakReference = new WeakReference<>(new MyAdapter(recordDataList));
        adapter = adapterWeakReference.get();
        rvUser.setAdapter(adapter);

    }
    /**
     * Refills from UserLoginDataUtils rather than from the DAO query above, and switches to the
     * empty view when no records remain, for example after deleting the last other saved account.
     */
    private void reflush() {
        recordDataList.clear();
        List<UserLoginRecordData> list=UserLoginDataUtils.getList();
        recordDataList.addAll(list);
        if (recordDataList.size() == 0) {
            showEmptyView();
        } else {
            showRealView();
        }

        adapter.notifyDataSetChanged();
    }
    UserLoginRecordDataDao recordDao;
    public class MyAdapter extends BaseQuickAdapter<UserLoginRecordData, BaseViewHolder> {
        public MyAdapter(List<UserLoginRecordData> list) {
            super(R.layout.item_login_user,list);

        }
        @Override
        protected void convert(BaseViewHolder holder, final UserLoginRecordData item) {
           holder.setText(R.id.tv_company_name,item.getCompanyName());
            holder.setText(R.id.tv_own_name,item.getAuName()+"-"+item.getPhone());
            holder.setChecked(R.id.cb_choose,item.getIsLogin());
            holder.setOnClickListener(R.id.cl_parent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getIsLogin()) {
                        ToastUtils.showToast("您已经登录了。");
                        return;
                    }
                    startLoadingStatus("");
                    // Only the accounts_user_pref preferences are cleared here, whereas userOut
                    // clears all preferences and the cache.
                    SPUtils.clear(LybApp.getKamoApp(), "accounts_user_pref");
                    presenter.login(item.getPhone(),item.getPasswd(),UserListActivity.this);
                }
            });
            holder.setOnClickListener(R.id.bt_del, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing the active account logs out entirely; any other removal just
                    // reloads the list.
                    if (item.getIsLogin()) {
                        recordDao.delete(item);

                        userOut();

                    } else {
                        recordDao.delete(item);
                        reflush();
                    }

                    // Runs in both branches, after userOut has already begun finishing the screen
                    // in the first.
                    deleteLogin(item);

                }
            });

        }




        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView never reuses one row's view
            // for another position.
            return position;
        }
    }


    WeakReference<MyAdapter> adapterWeakReference ;
    private MyAdapter adapter;

    @Override
    public void onSuccessLogin() {
        stopLoadingStatus();
        ToastUtils.showToast("切换成功");
        finish();
    }

    @Override
    public void needGetCode() {

    }

    @Override
    public void onSuccessGetCode() {

    }

    @Override
    public void retry() {

    }


    private void deleteLogin(UserLoginRecordData data) {

        UserDataDao userDataDao=LybApp.lybApp.getDaoSession().getUserDataDao();

        List<UserData> list1=userDataDao.loadAll();
        for (int i=0;i<list1.size();i++) {
            // UserData rows are matched by account string against the record's phone, and every
            // match is deleted, not only the first.
            if (data.getPhone().equals(list1.get(i).getAcount())) {
               userDataDao.delete(list1.get(i));
            }
        }
    }

    public void onViewClicked() {
        // Counts all stored login records, so with 20 saved the toast shows and no logout happens.
        if (recordDao.loadAll().size()>=20) {
           ToastUtils.showToast("最多添加20个货主账号");
            return;
        }
        // Adding an account goes through a full logout and a fresh sign-in on the login screen.
        userOut();
    }

    private void userOut() {
        SPUtils.clear(LybApp.getKamoApp());
        ACache.get(LybApp.getKamoApp()).clear();
        UserAccount.getInstance().clean();

        Toast.makeText(this, "退出账号成功!", Toast.LENGTH_LONG).show();
        Intent intent=new Intent(this, MyLoginActivity.class);
        // Together the two flags start the login screen as the root of a new task and clear this
        // task's activities from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        KamoActivityManager.getInstance().finishPreActivities();
    }

    @Override
    protected MyLoginPresenter createPresenter() {
        return new MyLoginPresenter(this);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_user_list;
    }

}
