// Stand-in for SocketService (nhancv webrtcpeer, JitPack): the signalling-socket interface the app holds.
package com.nhancv.webrtcpeer.rtc_comm.ws;

public interface SocketService {

    void sendMessage(String message);

    void close();
}
