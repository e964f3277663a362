/*
 * Holds a string key with a list of ResourceDownloader download callbacks gathered under it;
 * callbacks can be added one at a time or in bulk, and getItems returns the live list itself.
 */
package com.torlatro.haha.cache;

import java.util.ArrayList;
import java.util.List;

public class MsgGroup{
	String key;
	List<ResourceDownloader.DownloadCallback> items = new ArrayList<ResourceDownloader.DownloadCallback>();
	
	public MsgGroup(){
	}
	
	public String getKey(){return key;  }
	void addItem(ResourceDownloader.DownloadCallback resource){
		this.items.add(resource); 
	}
	public void setKey(String key){this.key = key; }
	void addItems(List<ResourceDownloader.DownloadCallback> resources){this.items.addAll(resources);}
	public List<ResourceDownloader.DownloadCallback> getItems(){return this.items; }
}
