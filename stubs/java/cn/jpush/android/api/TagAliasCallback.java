/*
 * Stand-in for JPush (cn.jpush.android.api; push service, not served by any registry): the
 * answer to setAlias. Code 0 is success.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
