/*
 * A non-cancellable dialog that shows a version prompt and then the download progress. Confirm
 * swaps the buttons for the progress area and calls the caller's confirm callback. The downloader
 * then feeds setDMax and setDProgress from its thread. Both values are stored divided by a unit
 * (K, or M when the total exceeds 1 MB), and a UI-thread Handler redraws whenever the whole-number
 * percentage changes. downloadFailed brings the buttons back.
 */
package com.talvelio.owner.utils.update;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class UpDateVersionDialog extends Dialog implements android.view.View.OnClickListener{
	public final static int K = 1024;
	public final static int M = 1024 *K;
    /**
     * Divisor applied to both total and progress; chosen by setDMax, so progress reported before
     * it uses K.
     */
    private int middle  = K;
	private TextView tvTitle;
	public  TextView tvNetSpeed;
	private TextView tvContent;
	private Button btSure;
	private Button btCancel;
	private LinearLayout twoButtonLinearLayout;
	private LinearLayout showHorizontalProgressBar;
	private String title;
	private String content;
	private Activity mActivity;
	private HorizontalProgressBar mProgress;// 進度條
	private TextView mProgressNumber;
	private TextView mProgressPercent;
	private View view;
	/**
	 * Last percentage drawn; repaints are skipped while the integer percentage is unchanged.
	 */
	private int prev = 0;
	private double dMax;
	private double dProgress; 
	public  double netSpeed;

	private static final NumberFormat nf = NumberFormat.getPercentInstance();
	private static final DecimalFormat df = new DecimalFormat("###.##");
	public UpDateVersionDialog(Activity activity, String title, String content, MyUpDateDialogCallBack myDialogCallBack) {
		super(activity);
		this.myDialogCallBack=myDialogCallBack;
		this.mActivity=activity;
		this.title=title;
		this.content=content;
	}
	private MyUpDateDialogCallBack myDialogCallBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);//这行代码将背景设置为透明色
		requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题栏

		view = getLayoutInflater().inflate(R.layout.update_version_dialog, null);
		setContentView(view);
		setCanceledOnTouchOutside(false);

		// Back key and outside touches are ignored, so only the two buttons can close the dialog.
		setCancelable(false);

		setViews();
		
		setCanceledOnTouchOutside(false);
		
		onProgressChanged();
	}
	private void onProgressChanged(){
		mViewUpdateHandler.sendEmptyMessage(0);
	}
	public double getDMax() {
		return dMax;
	}
	public void setDMax(double max) {
		// Totals above 1 MB are shown in M, otherwise in K: 800,000 bytes becomes 781.25 K, and
		// 5,242,880 bytes becomes 5.0 M.
		if(max>M){
			middle=M;
		}else{
			middle=K;
		}
		this.dMax = max/middle;
	}
	public double getDProgress() {
		return dProgress;
	}
	public void setDProgress(double progress,double netSpeed) {
		this.dProgress = progress/middle;
		this.netSpeed  = netSpeed;
		onProgressChanged();
			
	}
	/**
	 * Created on the thread that builds the dialog, which is the UI thread, so setDProgress called
	 * from the download thread only posts a message and the views are touched here.
	 */
	private Handler mViewUpdateHandler = new Handler() {  
		@Override
		public void handleMessage(Message msg) {  
			super.handleMessage(msg);
			Log.d("------dProgress  ==-",""+ dProgress);
			Log.d("------dMax  ==-",""+ dMax);
			// Before setDMax runs, 0/0 gives NaN and casts to 0, which equals prev, so nothing is
			// redrawn.
			double num = dProgress/dMax;
			int i = (int)(num * 100);//得到百分比

			if(prev != i){
				mProgress.setProgress(i);//畫ProgressBar
				mProgressNumber.setText(df.format(dProgress) + "/" + df.format(dMax)+(middle==K?"K":"M"));
				mProgressPercent.setText(nf.format(num));
				prev = i;
				if(netSpeed == 0){
					tvNetSpeed.setText("网速:0kb/s,下载完成还需要未知");
				}else{
					// The remaining amount is converted back to KB and divided by the speed in
					// KB/s: with 2.5 of 5 M left and 512 KB/s, that gives 2560 / 512 = 5 seconds.
					int daoshu = (int)((dMax-dProgress)*middle/K / netSpeed);
					tvNetSpeed.setText("网速:"+netSpeed+"kb/s,下载完成还需要"+daoshu +"秒");
				}
					
			}
		}  
	};  
	private void setViews() {
		tvTitle=(TextView) view.findViewById(R.id.dialog_title);
		tvNetSpeed=(TextView) view.findViewById(R.id.tv_net_speed);
		tvContent=(TextView) view.findViewById(R.id.dialog_content);
		btSure=(Button) view.findViewById(R.id.dialog_bt_confirm);
		btCancel=(Button) view.findViewById(R.id.dialog_bt_cancel);
		
		twoButtonLinearLayout=(LinearLayout) view.findViewById(R.id.twoButtonLinearLayout);
		showHorizontalProgressBar=(LinearLayout) view.findViewById(R.id.showHorizontalProgressBar);
		
		tvTitle.setText(title);
		// Turns literal backslash-n sequences in the description into real line breaks.
		tvContent.setText(content.replace("\\n", "\n"));
		btSure.setOnClickListener(this);
		btCancel.setOnClickListener(this);
		
		mProgress = (HorizontalProgressBar) view.findViewById(R.id.pb);
		mProgress.setMax(100);
		mProgress.setPadding(0);
		mProgress.setBgColor(Color.parseColor("#cccccc"));
		mProgress.setProgressColor(Color.parseColor("#F15352"));
		mProgressNumber = (TextView) view.findViewById(R.id.progress_number);
		mProgressPercent = (TextView) view.findViewById(R.id.progress_percent);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialog_bt_confirm:
				showHorizontalProgressBar.setVisibility(View.VISIBLE);
				twoButtonLinearLayout.setVisibility(View.GONE);
				// Starts the download through the callback; the dialog stays open to show
				// progress.
				myDialogCallBack.myDialogCallBackToDo();
				tvNetSpeed.setText("网速:0kb/s,下载完成时间未知");
				
				break;
			case R.id.dialog_bt_cancel:
				// Runs before dismiss, so on a forced update the process exits while the dialog is
				// still showing.
				myDialogCallBack.myDialogcancelToDo();
				dismiss();
				
				break;
			default:
				break;
		}
	}
	/**
	 * A failed download: the message is shown and the two buttons come back, so the user can try
	 * again or cancel (which, on a forced update, closes the app). Callable from any thread.
	 */
	public void downloadFailed(final String message) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtils.showToast(message);
				showHorizontalProgressBar.setVisibility(View.GONE);
				twoButtonLinearLayout.setVisibility(View.VISIBLE);
			}
		});
	}
	/**
	 * Hooks for the confirm and cancel buttons, supplied by whoever creates the dialog.
	 */
	public interface MyUpDateDialogCallBack {  
        void myDialogCallBackToDo();  
        void myDialogcancelToDo();
    }  
}
