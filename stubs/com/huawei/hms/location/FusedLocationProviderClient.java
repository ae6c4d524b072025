// Stand-in for Huawei's location kit (a device service, not served here): see README. The app
// only keeps a reference to it.
package com.huawei.hms.location;

public class FusedLocationProviderClient {
}
