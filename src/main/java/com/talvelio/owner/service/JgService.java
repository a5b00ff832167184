/*
 * Extends the JPush common service unchanged, with no members of its own.
 */
package com.talvelio.owner.service;

import cn.jpush.android.service.JCommonService;

public class JgService extends JCommonService {

}
