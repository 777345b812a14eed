// Stand-in for the music-player library's cache: the played history in one SQLite table
// (insert-or-replace by audio id). MusicPlayerManager.init hands it the application context.
package com.music.player.lib.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.music.player.lib.bean.BaseAudioInfo;

public class SqlLiteCacheManager {

    private static final String TABLE_HISTORY = "history_audio";

    private static volatile SqlLiteCacheManager mInstance;

    private SQLiteOpenHelper mHelper;

    public static SqlLiteCacheManager getInstance() {
        if (mInstance == null) {
            synchronized (SqlLiteCacheManager.class) {
                if (mInstance == null) {
                    mInstance = new SqlLiteCacheManager();
                }
            }
        }
        return mInstance;
    }

    public synchronized void init(Context context) {
        if (mHelper != null) {
            return;
        }
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), "music_player_cache.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (audio_id INTEGER PRIMARY KEY, name TEXT,"
                        + " cover TEXT, path TEXT, nickname TEXT, time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Records a played track; playing it again only moves its time forward.
     */
    public void insertHistroyAudio(BaseAudioInfo audioInfo) {
        if (mHelper == null || audioInfo == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("audio_id", audioInfo.getAudioId());
        values.put("name", audioInfo.getAudioName());
        values.put("cover", audioInfo.getAudioCover());
        values.put("path", audioInfo.getAudioPath());
        values.put("nickname", audioInfo.getNickname());
        values.put("time", System.currentTimeMillis());
        mHelper.getWritableDatabase().insertWithOnConflict(TABLE_HISTORY, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}
