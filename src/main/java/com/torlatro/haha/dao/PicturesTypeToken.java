package com.torlatro.haha.dao;

import com.app.model.Picture;

import java.util.ArrayList;

final class PicturesTypeToken extends com.b.a.d.b_2<ArrayList<Picture>>{

}
