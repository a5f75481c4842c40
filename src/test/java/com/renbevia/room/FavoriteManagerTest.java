package com.renbevia.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.renbevia.models.games.GameItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteManagerTest {

    private static GameItem game(int id, String name) {
        GameItem game = new GameItem();
        game.setId(id);
        game.setName(name);
        return game;
    }

    @Test
    public void favouriteGamesAreStoredListedAndRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        FavoriteManager.addGame(context, game(7, "Lucky Sevens"));
        FavoriteManager.addGame(context, game(9, "Gold Rush"));
        FavoriteManager.addGame(context, null);

        assertEquals(2, FavoriteManager.getGames(context).size());
        assertEquals("Lucky Sevens", FavoriteManager.isFavoriteGame(context, 7).getName());

        FavoriteManager.removeGame(context, game(7, "Lucky Sevens"));
        assertNull(FavoriteManager.isFavoriteGame(context, 7));
        assertEquals("Gold Rush", FavoriteManager.getGames(context).get(0).getName());
    }
}
