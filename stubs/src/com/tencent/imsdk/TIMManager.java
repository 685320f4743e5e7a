/* Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMManager; the served SDK needs native libraries the JVM
 * host cannot load, and its server can't be had): a small IM inside the process. It keeps the logged-in
 * user, the users' profiles and the groups' members; a message sent to a group the user has joined goes to
 * the group's other members, not back to the sender (the registered message listeners are the logged-in
 * user's own), while what the shop server pushes to it reaches every registered message listener. All
 * callbacks run on the main thread; failures go to onError with a code and a description. */
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Nothing here goes over a network or lasts past the process, so the login, group members and
 * profiles are lost on restart, unlike the Tencent IM SDK, whose server keeps them. Calls are
 * checked against the fields in a fixed order: initialized, then logged in, then arguments, then
 * membership.
 */
public class TIMManager {

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_INVALID_IDENTIFIER = 7003;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final String TAG = "imsdk";
    private static final TIMManager INSTANCE = new TIMManager();

    private TIMSdkConfig config;
    private String loginUser;
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final Map<String, Set<String>> groupMembers = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK with config; an app id of 0 or less leaves it not initialized.
     */
    public synchronized void init(Context context, TIMSdkConfig config) {
        if (context == null || config == null || config.getSdkAppId() <= 0) {
            Log.e(TAG, "init failed: invalid context or sdkAppId");
            return;
        }
        this.config = config;
        log(Log.INFO, "init, sdkAppId " + config.getSdkAppId());
    }

    /**
     * Logs identifier in; it becomes the sender of the messages sent from here.
     */
    public synchronized void login(String identifier, String userSig, TIMCallBack callback) {
        if (config == null) {
            postError(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (!isValidIdentifier(identifier)) {
            postError(callback, ERR_INVALID_IDENTIFIER, "invalid identifier: " + identifier);
            return;
        }
        // Any non-empty userSig is accepted and never checked, unlike the Tencent IM SDK, whose
        // server verifies the signature at login and refuses a wrong one.
        if (userSig == null || userSig.isEmpty()) {
            postError(callback, ERR_INVALID_PARAMETERS, "userSig is empty");
            return;
        }
        loginUser = identifier;
        profileOf(identifier);
        log(Log.INFO, "login " + identifier);
        postSuccess(callback);
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    synchronized void sendMessage(TIMConversation conversation, final TIMMessage msg,
                                  final TIMValueCallBack<TIMMessage> callback) {
        final String group = conversation.getPeer();
        if (!checkLoggedIn(callback)) {
            return;
        }
        if (msg == null || msg.getElementCount() == 0) {
            postError(callback, ERR_INVALID_PARAMETERS, "message has no element");
            return;
        }
        if (conversation.getType() != TIMConversationType.Group || group == null || group.isEmpty()) {
            postError(callback, ERR_INVALID_PARAMETERS, "invalid conversation");
            return;
        }
        Set<String> members = groupMembers.get(group);
        if (members == null || !members.contains(loginUser)) {
            postError(callback, ERR_NOT_GROUP_MEMBER, loginUser + " is not a member of group " + group);
            return;
        }
        msg.markSent(loginUser, conversation, System.currentTimeMillis() / 1000);
        log(Log.DEBUG, "send " + msg);
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(msg);
                }
            }
        });
    }

    /**
     * The IM's server side (its REST API's group messages, by which the shop server pushes a room's
     * custom messages): data reaches the listeners as a custom message of sender in groupId, when the
     * logged-in user is a member of that group.
     */
    public synchronized void pushGroupMessage(String groupId, String sender, byte[] data) {
        Set<String> members = groupMembers.get(groupId);
        if (loginUser == null || members == null || !members.contains(loginUser)) {
            return;
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data);
        final TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.markSent(sender, new TIMConversation(TIMConversationType.Group, groupId), System.currentTimeMillis() / 1000);
        log(Log.DEBUG, "push " + msg);
        postToMain(new Runnable() {
            @Override
            public void run() {
                deliver(msg);
            }
        });
    }

    private void deliver(TIMMessage msg) {
        List<TIMMessage> msgs = Collections.singletonList(msg);
        for (TIMMessageListener listener : messageListeners) {
            if (listener.onNewMessages(msgs)) {
                break;
            }
        }
    }

    synchronized void joinGroup(String groupId, String reason, TIMCallBack callback) {
        if (!checkLoggedIn(callback)) {
            return;
        }
        if (groupId == null || groupId.isEmpty()) {
            postError(callback, ERR_INVALID_PARAMETERS, "invalid group id");
            return;
        }
        Set<String> members = groupMembers.get(groupId);
        // This stub creates an unknown group on its first join, so joining always succeeds for a
        // valid id; the Tencent IM SDK joins only groups that already exist on its server and
        // reports an error otherwise.
        if (members == null) {
            members = new HashSet<>();
            groupMembers.put(groupId, members);
        }
        members.add(loginUser);
        log(Log.INFO, loginUser + " joined group " + groupId + " (" + reason + ")");
        postSuccess(callback);
    }

    synchronized void quitGroup(String groupId, TIMCallBack callback) {
        if (!checkLoggedIn(callback)) {
            return;
        }
        Set<String> members = groupMembers.get(groupId);
        if (members == null || !members.remove(loginUser)) {
            postError(callback, ERR_NOT_GROUP_MEMBER, loginUser + " is not a member of group " + groupId);
            return;
        }
        log(Log.INFO, loginUser + " quit group " + groupId);
        postSuccess(callback);
    }

    synchronized void modifySelfProfile(Map<String, Object> profileMap, TIMCallBack callback) {
        if (!checkLoggedIn(callback)) {
            return;
        }
        if (profileMap == null || profileMap.isEmpty()) {
            postError(callback, ERR_INVALID_PARAMETERS, "no profile item");
            return;
        }
        for (Map.Entry<String, Object> item : profileMap.entrySet()) {
            boolean known = TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK.equals(item.getKey())
                || TIMUserProfile.TIM_PROFILE_TYPE_KEY_IMAGEURL.equals(item.getKey());
            if (!known || !(item.getValue() instanceof String)) {
                postError(callback, ERR_INVALID_PARAMETERS, "invalid profile item: " + item.getKey());
                return;
            }
        }
        TIMUserProfile profile = profileOf(loginUser);
        for (Map.Entry<String, Object> item : profileMap.entrySet()) {
            if (TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK.equals(item.getKey())) {
                profile.setNickName((String) item.getValue());
            } else {
                profile.setFaceUrl((String) item.getValue());
            }
        }
        log(Log.INFO, "profile of " + loginUser + " changed");
        postSuccess(callback);
    }

    synchronized void getProfile(String identifier, final TIMValueCallBack<TIMUserProfile> callback) {
        if (identifier == null) {
            postError(callback, ERR_INVALID_PARAMETERS, "the message has not been sent");
            return;
        }
        final TIMUserProfile profile = profileOf(identifier).copy();
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(profile);
                }
            }
        });
    }

    private TIMUserProfile profileOf(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        if (profile == null) {
            profile = new TIMUserProfile(identifier);
            profiles.put(identifier, profile);
        }
        return profile;
    }

    private boolean checkLoggedIn(Object callback) {
        if (config == null) {
            postError(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return false;
        }
        if (loginUser == null) {
            postError(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return false;
        }
        return true;
    }

    /**
     * Not empty, printable ASCII, at most 32 bytes.
     */
    private static boolean isValidIdentifier(String identifier) {
        if (identifier == null || identifier.isEmpty() || identifier.length() > 32) {
            return false;
        }
        for (int i = 0; i < identifier.length(); i++) {
            char c = identifier.charAt(i);
            if (c < 0x20 || c > 0x7e) {
                return false;
            }
        }
        return true;
    }

    private void postSuccess(final TIMCallBack callback) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    private void postError(final Object callback, final int code, final String desc) {
        log(Log.ERROR, "error " + code + ": " + desc);
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (callback instanceof TIMCallBack) {
                    ((TIMCallBack) callback).onError(code, desc);
                } else if (callback instanceof TIMValueCallBack) {
                    ((TIMValueCallBack<?>) callback).onError(code, desc);
                }
            }
        });
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Writes a log line at the given android.util.Log priority when the configured level lets it through:
     * to logcat if printing is on, and to imsdk.log in the configured log folder.
     */
    private void log(int priority, String line) {
        TIMSdkConfig cfg = config;
        if (cfg == null || cfg.getLogLevel() == 0 || priority < cfg.getLogLevel()) {
            return;
        }
        if (cfg.isLogPrint()) {
            Log.println(priority, TAG, line);
        }
        if (cfg.getLogPath() != null) {
            File dir = new File(cfg.getLogPath());
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return;
            }
            try {
                OutputStream out = new FileOutputStream(new File(dir, "imsdk.log"), true);
                try {
                    out.write((System.currentTimeMillis() + " " + line + "\n").getBytes(StandardCharsets.UTF_8));
                } finally {
                    out.close();
                }
            } catch (IOException ignored) {
                // the log file is a convenience; a folder that can't be written to is skipped
            }
        }
    }
}
