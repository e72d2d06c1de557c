/* Stand-in for UMeng push (com.umeng.message.tag.TagManager): keeps the device's tags locally (a device may hold 64). */
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {
    private static final int MAX_TAGS = 64;
    private final Set<String> tags = new LinkedHashSet<>();

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void addTags(TCallBack callBack, String... newTags) {
        Collections.addAll(tags, newTags);
        callBack.onMessage(true, new ITagManager.Result(ITagManager.SUCCESS, MAX_TAGS - tags.size()));
    }
}
