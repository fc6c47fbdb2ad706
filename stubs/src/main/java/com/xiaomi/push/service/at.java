// A stand-in for the Xiaomi push SDK's obfuscated class com.xiaomi.push.service.at, which is not
// served (vendor jar): only the nested callback class MiPushClient$6 extends, so it compiles.
package com.xiaomi.push.service;

public class at {

    public abstract static class a_2 {

        public a_2(int id, String name) {
        }

        protected abstract void onCallback();
    }
}
