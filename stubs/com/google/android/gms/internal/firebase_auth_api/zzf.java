package com.google.android.gms.internal.firebase_auth_api;

public class zzf {
}
