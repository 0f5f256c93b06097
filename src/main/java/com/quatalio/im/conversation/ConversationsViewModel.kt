/*
 * Exposes a paged list of conversations to the UI, hiding any whose user is in the locally stored
 * block list, and refreshes online states for a given set of conversations. Each page emission
 * from the pager starts a background reload of blockUsers, and the filter reads whatever list that
 * field holds at that moment. The online-state refresh sends the joined user IDs to the server and
 * hands any returned states to IMKit. It then calls onComplete on success, on failure, and on
 * empty input alike.
 */
package com.quatalio.im.conversation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import com.quatalio.mars.data.model.user.User
import app.database.BlockUser
import app.database.DbHelper
import app.network.AnchorApi
import app.network.ResponseChecker
import com.live.message.IMKit
import com.live.message.db.entity.ConversationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers
import app.http.RetrofitFactory
import io.reactivex.android.schedulers.AndroidSchedulers

class ConversationsViewModel : ViewModel() {
    /**
     * Null until the first database load finishes; while null, the filter keeps every
     * conversation.
     */
    private var blockUsers: List<BlockUser>? = null

    /**
     * cachedIn(viewModelScope) keeps loaded pages for the ViewModel's lifetime, so new observers
     * do not reload from the start.
     */
    val conversations: LiveData<PagingData<ConversationModel>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 3,
            initialLoadSize = 60,
            maxSize = 120
        ),
        pagingSourceFactory = { IMKit.getConversations() }
    ).flow.onEach {
        updateBlockUserList()
    }.map { pagindData ->
        // Hide conversations with blocked users
        pagindData.filter { conversation ->
            blockUsers?.find {
                // A conversation is kept only when no block entry's userId equals its userID.
                it.userId == conversation.userID
            } == null
        }
    }.flowOn(Dispatchers.IO).cachedIn(viewModelScope).asLiveData()

    private fun updateUserState(userStates: Map<String, Int>) {
        viewModelScope.launch {
            IMKit.updateUserState(userStates)
        }
    }

    fun updateAnchorsOnlineState(
        conversations: List<ConversationModel>,
        onComplete: (() -> Unit)? = {}
    ) {
        val userStr = StringBuilder()
        for (userMessage in conversations) {
            // Example: IDs "a" and "b" give "a|b|", with a trailing separator.
            userStr.append(userMessage.userID).append("|")
        }

        // This happens only when the list is empty, since each entry adds at least the separator.
        if (userStr.isEmpty()) {
            onComplete?.invoke()
            return
        }

        RetrofitFactory.getRetrofit().create(AnchorApi::class.java)
            .getUsersState(userStr.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (!ResponseChecker.isFailed(response)) {
                    var userStates = mutableMapOf<String, Int>()
                    (response.data as MutableList<User>)?.forEach {
                        // For a duplicate user ID, the last state returned wins.
                        userStates[it.userId] = it.state
                    }
                    if (userStates.isNotEmpty()) {
                        updateUserState(userStates)
                    }
                }
                onComplete?.invoke()
            }, {
                // The error path also completes, so every call ends in one callback.
                onComplete?.invoke()
            })
    }

    fun updateBlockUserList() {
        viewModelScope.launch(Dispatchers.IO) {
            blockUsers = DbHelper.Companion().getInstance().userDatabase.createBlockUserDao().getAll()
        }
    }
}
