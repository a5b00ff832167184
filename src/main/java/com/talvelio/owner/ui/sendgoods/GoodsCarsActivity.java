/*
 * Picks one list fragment based on the intent extras, places it in the layout's fragment
 * container, and finishes the activity when the back arrow is tapped.
 */
package com.talvelio.owner.ui.sendgoods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.talvelio.owner.R;
import com.talvelio.owner.R.id;
import com.talvelio.owner.ui.newbase.BaseFragmentActivity;
import com.talvelio.owner.ui.receivgoods.ReceiveStateActivity;
import com.talvelio.owner.ui.receivgoods.ReceiveStateFragment;
import com.talvelio.owner.utils.log.Rlog;

public class GoodsCarsActivity extends BaseFragmentActivity implements View
		.OnClickListener {

	private ImageView iv_back;
	Fragment carFragment;
	/**
	 * Holds the transaction that setFragment began most recently.
	 */
	private FragmentTransaction trasection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A type of "2" opens the receive-state list, but only when goodsId is also given. Any
		// other or missing type falls back to the order status list. The ARRIVING state and null are
		// passed the same way in every case.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String type = bundle.getString("type");
			String goodsId=bundle.getString("goodsId");
			// Type "1" builds the same fragment as the fallback branches below.
			if (type != null && type.equals("1")) {
				carFragment = OrderStatusFragment.newInstance(OrderStatusActivity.ARRIVING, null);
			} else if (type != null && type.equals("2") && goodsId!=null) {
                carFragment = ReceiveStateFragment.newInstance(ReceiveStateActivity.ARRIVING, goodsId,null);
			} else {
				carFragment = OrderStatusFragment.newInstance(OrderStatusActivity.ARRIVING, null);
			}
		} else {
			carFragment = OrderStatusFragment.newInstance(OrderStatusActivity.ARRIVING, null);
		}

		// The layout is set before setFragment, so the container id that the fragment replaces
		// into exists in this activity's view.
		setContentView(R.layout.activity_cars);
		setFragment(carFragment);
		iv_back = findViewById(id.iv_back);
		iv_back.setOnClickListener(this);
	}

	/**
	 * A fragment that is not yet added replaces whatever is in activity_home_fragment_rl. If
	 * building or committing that transaction throws, the message is logged under tag "1" and the
	 * screen is left without the fragment.
	 */
	private void setFragment(Fragment carFragment) {
		trasection = getSupportFragmentManager().beginTransaction();
		if (!carFragment.isAdded()) {
			try {
				trasection.replace(id.activity_home_fragment_rl, carFragment);
				trasection.commit();
			} catch (Exception e) {
				Rlog.e("1", e.getMessage());
			}
		} else {
			trasection.show(carFragment);
		}

	}

	@Override
	public void retry() {

	}

	@Override
	public View getReplaceView() {
		return null;
	}

	@Override
	public void onClick(View v) {
		// The back arrow is the only view that registers this listener, and tapping it closes the
		// screen.
		if (v.getId() == id.iv_back) {
			finish();
		}
	}
}
