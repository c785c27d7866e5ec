/*
 * Robolectric tests that start MainActivity against the Parse server set in the app's resources
 * before each test. They drive the app through its list rows: taps, favorite and like buttons,
 * detail and photo screens, ads and error toasts. Background work is waited for by polling, and a
 * restart is imitated by resetting Parse and rerunning App.onCreate, which reloads the saved talk
 * sets.
 */
package com.ixrizo.cfc;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.ixrizo.cfc.A.*;
import com.ixrizo.cfc.C.*;
import com.parse.ParseObject;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private MainActivity main;
	private ListView list;

	/**
	 * Clears Parse's static setup after every test so that App.onCreate can initialize Parse
	 * again.
	 */
	@After
	public void resetParse() throws Exception {
		ReflectionHelpers.callStaticMethod(Class.forName("com.parse.ParsePlugins"), "reset");
	}

	/**
	 * Polls for up to 200 rounds of 50 ms, about 10 s, running pending main-thread tasks such as
	 * Parse callbacks and posted images each round, then fails if still not done.
	 */
	private static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.call());
	}

	@Before
	public void start() throws Exception {
		// Waits for the talk query, because the adapter is set only in its callback.
		main = buildActivity(MainActivity.class).setup().get();
		list = (ListView) main.findViewById(R.id.list);
		await(() -> list.getAdapter() != null);
	}

	private void restart() throws Exception {
		resetParse();
		// Reloads FavoriteTalks and LikedTalks from storage, dropping in-memory changes that were
		// never saved.
		RuntimeEnvironment.getApplication().onCreate();
	}

	private Talk talk(int position) {
		return (Talk) list.getItemAtPosition(position);
	}

	private View row(int position) {
		// Builds a fresh row view on each call, with no view to reuse.
		return list.getAdapter().getView(position, null, list);
	}

	private Intent tap(int position) {
		row(position).performClick();
		// Returns the Intent that the click started, or null if none was started.
		return shadowOf(main).getNextStartedActivity();
	}

	private static Activity open(Intent intent) throws Exception {
		// Launches whichever activity the intent names, with that intent, through the full
		// lifecycle.
		return buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	private static int icon(View button) {
		return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
	}

	private static void awaitImage(View image) throws Exception {
		await(() -> ((ImageView) image).getDrawable() != null);
	}

	private static void awaitToast(String text) throws Exception {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private void assertLikes(int position, View count) {
		assertEquals(talk(position).getNumber().toString(), ((TextView) count).getText().toString());
	}

	@Test
	public void startListsEveryTalkNewestFirst() throws Exception {
		String names = "";
		for (int i = 0; i < list.getCount(); i++) {
			names += talk(i).getName() + "; ";
		}
		System.out.println("Talks, newest first: " + names);
		assertEquals("Closing panel; Mobile design; Workshop notes; Opening keynote; ", names);
	}

	@Test
	public void rowShowsLikesPhotoMarkerAndButtons() throws Exception {
		// Added in memory before the row is built, so the favorite button should show
		// light_rating_important.
		FavoriteTalks.get().add(talk(0));
		View row = row(0);
		assertLikes(0, row.findViewById(R.id.textLike));
		assertEquals(View.VISIBLE, row.findViewById(R.id.imageNew).getVisibility());
		assertEquals(View.GONE, row(1).findViewById(R.id.imageNew).getVisibility());
		assertEquals(R.drawable.light_rating_important, icon(row.findViewById(R.id.like_button)));
		assertEquals(R.drawable.like_off, icon(row.findViewById(R.id.buttonbegen)));
		awaitImage(row.findViewById(R.id.list_image2));
	}

	@Test
	public void tapOpensTalkActivityOnlyWhenAcilisIsOne() throws Exception {
		Intent intent = tap(0);
		assertEquals(TalkActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(talk(0).getObjectId(), Talk.getTalkId(intent.getData()));
		assertEquals(OtherTalkActivity.class.getName(), tap(2).getComponent().getClassName());
		// Checks that the talk: URI round trip keeps a mixed-case id unchanged.
		assertEquals("aBc9XyZ", Talk.getTalkId(ParseObject.createWithoutData(Talk.class, "aBc9XyZ").getUri()));
	}

	@Test
	public void favoriteTogglesAndSurvivesRestart() throws Exception {
		View favorite = row(1).findViewById(R.id.like_button);
		favorite.performClick();
		assertEquals(R.drawable.light_rating_important, icon(favorite));
		// Removing only in memory and then restarting shows whether the click had saved the set.
		FavoriteTalks.get().remove(talk(1));
		restart();
		assertTrue(FavoriteTalks.get().contains(talk(1)));
		favorite.performClick();
		assertEquals(R.drawable.light_rating_not_important2, icon(favorite));
		assertFalse(FavoriteTalks.get().contains(talk(1)));
	}

	@Test
	public void likeSavesCountOrShowsErrorAndSurvivesRestart() throws Exception {
		Talk talk = talk(1);
		View like = row(1).findViewById(R.id.buttonbegen);
		like.performClick();
		assertEquals(R.drawable.like_on, icon(like));
		awaitToast("Like it");
		// Same check for likes: the restart restores the id only if the click saved it.
		LikedTalks.get().remove(talk);
		restart();
		assertTrue(LikedTalks.get().contains(talk));
		like.performClick();
		assertEquals(R.drawable.like_off, icon(like));
		// Requeries the talks and compares the held talk's count with the freshly queried one.
		start();
		assertEquals(talk.getNumber(), talk(1).getNumber());
		like = row(1).findViewById(R.id.buttonbegen);
		// Sets acilis to the number 1 on the fresh talk and expects the like to end in the
		// connect-error toast.
		talk(1).put("acilis", 1);
		like.performClick();
		awaitToast("Error , could not connect.");
	}

	@Test
	public void talkActivityShowsLikesButtonsAndSpeakersWhoseTapShowsFullPhoto() throws Exception {
		Activity activity = open(tap(1));
		ViewGroup speakers = activity.findViewById(R.id.scroll_view);
		// Speaker views appear only after the talk fetch, so their count is awaited before
		// clicking.
		await(() -> speakers.getChildCount() == 5);
		awaitImage(speakers.getChildAt(4));
		assertLikes(1, activity.findViewById(R.id.textlike));
		assertFalse(activity.findViewById(R.id.LikeButton).isEnabled());
		speakers.getChildAt(3).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertTrue(intent.getStringExtra("url").endsWith("_ana.png"));
		awaitImage(open(intent).findViewById(R.id.pager));
		Activity keynote = open(tap(3));
		// Polled, since the screen may change only after its talk loads.
		await(() -> keynote.findViewById(R.id.favorite_button).getVisibility() == View.INVISIBLE);
		assertEquals(View.INVISIBLE, keynote.findViewById(R.id.LikeButton).getVisibility());
	}

	@Test
	public void otherTalkActivityShowsPhotoAndLikes() throws Exception {
		Activity activity = open(tap(2));
		awaitImage(activity.findViewById(R.id.photo));
		assertLikes(2, activity.findViewById(R.id.textlike));
	}

	@Test
	public void adShowsOnceLoadedAndFailedLoadIsLogged() throws Exception {
		open(tap(0));
		// InterstitialAd.show() logs under that tag, so a log there means show() was called.
		await(() -> !ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		// With no active network, loadAd reports a network error within the call, so the log can
		// be read right after open returns.
		shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		ShadowLog.clear();
		open(tap(0));
		assertEquals("onAdFailedToLoad (Network Error)", ShadowLog.getLogsForTag("ChelseaHd").get(0).msg);
	}

	@Test
	public void homeClosesTalkActivity() throws Exception {
		Activity activity = open(tap(0));
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unknownTalkIdShowsErrorOnBothDetailScreens() throws Exception {
		Intent intent = new Intent().setData(ParseObject.createWithoutData(Talk.class, "noSuchTalk").getUri());
		buildActivity(TalkActivity.class, intent).setup();
		awaitToast("no results found for query");
		// Clears the first toast so that the second wait must see one from OtherTalkActivity.
		ShadowToast.reset();
		buildActivity(OtherTalkActivity.class, intent).setup();
		awaitToast("no results found for query");
	}
}
