// A stand-in for Google Tag Manager's Container, which is not served (play-services-tagmanager);
// the app uses it only as a field type.
package com.google.android.gms.tagmanager;

public class Container {
}
