package com.melreza.student.wxapi;

import com.umeng.socialize.weixin.c.a_2;

public class WXEntryActivity extends a_2 {

}
