package com.google.firebase.auth.internal;

public class zzt {
}
