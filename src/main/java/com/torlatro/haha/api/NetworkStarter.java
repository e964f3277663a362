/*
 * A Runnable that loads the chats from ChatDao and hands them to NetworkService; ChatListRequest
 * queues it for logged-in users.
 */
package com.torlatro.haha.api;

import com.torlatro.haha.service.NetworkService;
import com.torlatro.haha.ui.chat.ChatDao;

final class NetworkStarter implements Runnable {

    @Override
    public void run() {
        NetworkService.setChatList(ChatDao.getInstance().getChats());
    }

}
