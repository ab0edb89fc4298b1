package org.cocos2dx.cpp;

import java.nio.charset.StandardCharsets;

/**
 * The game's save data, as the text that native code hands over.
 */
public class SaveGame {
    String mUserSaveData = "";

    public SaveGame()
    {
    }

    /**
     * Reads a snapshot's bytes as UTF-8 text.
     */
    public SaveGame( String strName, byte[] data )
    {
        mUserSaveData = new String( data, StandardCharsets.UTF_8 );
    }

    public void settingSaveData1( String strData )
    {
        mUserSaveData = strData;
    }
}
