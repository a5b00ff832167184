/*
 * Speaks the text from the "PlaySound" extra through BaiduSoundUtils. It runs on the IntentService
 * worker thread, one queued intent at a time, and ignores null or empty text.
 */
package com.talvelio.owner.service;

import android.app.IntentService;
import android.content.Intent;

import com.talvelio.owner.utils.BaiduSoundUtils;

public class PlaySoundService extends IntentService {
	private BaiduSoundUtils utils = new BaiduSoundUtils(this);

	public PlaySoundService() {
		super("PlaySoundService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String soundString = intent.getStringExtra("PlaySound");
		if (soundString != null && !soundString.equals("")) {
			utils.palySound(soundString);
		}
	}



}
