package com.base.app.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 登录页，DataManager 的登录提示跳转到这里
 */
public class LoginActivity extends AppCompatActivity {
}
