/*
 * JPush alias callback that ignores the result code, alias and tags it receives.
 */
package net.mirerex.afanti.util;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

final class NoOpTagAliasCallback implements TagAliasCallback
{
    @Override
    public void gotResult(int i, String s, Set<String> strings)
    {

    }
}
