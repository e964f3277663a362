package com.torlatro.haha.api;

import java.util.ArrayList;

class CommonMessageTypeToken extends com.b.a.d.b_2<ArrayList<String>>{
	final CommonMessageListRequest owner;

	CommonMessageTypeToken(CommonMessageListRequest owner) {
		super();
		this.owner = owner;
	}
	
}
