// Stand-in for RongCloud IMKit's RongUserInfoManager (SDK not served by any registry here): the user and group cache
// of the run; a user or group it lacks is asked of the provider the app set on RongIM, and kept.
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the provider at once, on the calling thread, and returns its answer; the SDK instead
     * returns null for an uncached user and reports the provider's answer later.
     */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserInfo userInfo = users.get(userId);
        if (userInfo == null && RongIM.getUserInfoProvider() != null) {
            userInfo = RongIM.getUserInfoProvider().getUserInfo(userId);
            if (userInfo != null) users.put(userId, userInfo);
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) users.put(userInfo.getUserId(), userInfo);
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null) return null;
        Group group = groups.get(groupId);
        if (group == null && RongIM.getGroupInfoProvider() != null) {
            group = RongIM.getGroupInfoProvider().getGroupInfo(groupId);
            if (group != null) groups.put(groupId, group);
        }
        return group;
    }

    public void setGroupInfo(Group group) {
        if (group != null && group.getId() != null) groups.put(group.getId(), group);
    }
}
