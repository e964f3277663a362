package com.torlatro.haha.dao;

import com.app.model.SocialShare;

import java.util.ArrayList;

final class SocialShareListTypeToken extends
		com.b.a.d.b_2<ArrayList<SocialShare>> {

}
