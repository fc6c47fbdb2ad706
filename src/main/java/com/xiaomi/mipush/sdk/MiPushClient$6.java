/*
 * Pairs an id and name, passed to the superclass, with a stored Context that onCallback later
 * hands to et.a_6.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.push.et;

final class MiPushClient$6 extends com.xiaomi.push.service.at.a_2 {
	final Context context;

	MiPushClient$6(int id, String name, Context context) {
		super(id, name);
		// Kept in a field because onCallback takes no arguments but still needs this Context.
		this.context = context;
	}

	@Override
	protected void onCallback() {
		et.a_6(this.context);
	}
}
