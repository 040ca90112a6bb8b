/*
 * Selects a talkgroup on a connected link by sending the select message, recording the id as
 * current and then sending node info. It returns false when disconnected or when any step throws.
 */
package app.core

import android.util.Log
import com.renmedor.android.network.model.TCPConnectionState

suspend fun selectTgJob(connection: TcpConnectionManager, tgid: Int): Boolean {
    return try {
        if (connection.currentState != TCPConnectionState.CONNECTED) {
            false
        } else {
            connection.sendPacket(SelectTalkgroupMessage(tgid.toUInt()))
            // This is set before sendNodeInfo, so it stays updated even if that call throws.
            connection.currentTg = tgid.toUInt().toString()
            connection.sendNodeInfo()
            true
        }
    } catch (e: Exception) {
        Log.e("TCPConnectionManager", "Failed to select TG ${tgid.toUInt()}: ${e.message}", e)
        false
    }
}
