/*
 * Lists players either to manage them or to pick a round's players, chosen by the PlayersState
 * navigation argument. The presenter from createPresenter drives the screen through the
 * PlayersView callbacks. It reads input through Observables: list selections merged with players
 * returned from PlayerDetailsActivity, pull-to-refresh events, floating button clicks and the
 * toolbar done item. In round mode the round settings arrive as a JSON string argument. The
 * finished settings go back to the caller as a "roundSettingsInfo" result extra, which
 * parseRoundSettings reads.
 */
package com.obnonia.androidapp.tag.players

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.navigation.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ResourceStringProvider
import app.resources.StringProvider
import com.obnonia.androidapp.tag.players.detail.PlayerDetailsActivity
import com.obnonia.androidapp.tag.players.detail.PlayerDetailsActivityArgs
import com.obnonia.androidapp.tag.players.detail.PlayerDetailsMode
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundInfo
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundPlayerInfo
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.welratix.golf.R
import com.welratix.shared.core.PresenterActivity
import io.reactivex.Observable

/**
 * Shows the players, either to manage them or to pick the players of a round.
 */
class PlayersActivity :
    PresenterActivity<PlayersBasePresenter, PlayersView>(0),
    PlayersView {
    companion object {

        /**
         * Reads back the JSON that showTitle puts into the result intent; the !! throws if the
         * extra is missing.
         */
        fun parseRoundSettings(intent: Intent): RoundInfo {
            val roundSettingsInfo: String = intent.getStringExtra("roundSettingsInfo")!!
            return RoundInfo.Companion.fromJson(roundSettingsInfo)
        }
    }


    /**
     * These are lazy, so args, declared further down, is already initialized when they are first
     * read.
     */
    private val listState: PlayersState by lazy { args.state }
    /**
     * Despite its name, this holds the round settings JSON that createPresenter parses with
     * RoundInfo.fromJson; round-player mode needs it.
     */
    private val roundUuid: String? by lazy { args.roundSettingsInfo }
    private lateinit var adapter: PlayersAdapter

    /**
     * This is registered as a field initializer because result launchers must be registered before
     * the activity is started.
     */
    private val playerDetailsLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        onPlayerDetailsResult(result)
    }

    /**
     * Only OK results that carry a round player count. That player is pushed into the selection
     * stream as selected, with its tee, as if it had been tapped in the list.
     */
    private fun onPlayerDetailsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            val existingRoundplayer: RoundPlayerInfo? = intent?.let { PlayerDetailsActivity.parseRoundPlayer(it) }
            if(existingRoundplayer != null) {
                selectedPlayerRelay.accept(
                    SelectedPlayer(
                        existingRoundplayer.playerUuid,
                        true,
                        existingRoundplayer.tee
                    )
                )
            }
        }
    }

    /**
     * Relays never emit errors or complete, so the streams handed to the presenter stay open
     * across events.
     */
    private val selectedPlayerRelay: PublishRelay<SelectedPlayer> = PublishRelay.create()
    private val refreshRelay: PublishRelay<Any> = PublishRelay.create()

    /**
     * Each pull to refresh emits a fresh object; only the emission matters.
     */
    private fun emitRefresh() {
        refreshRelay.accept(Any())
    }

    /**
     * Emits each click of the floating button add_player_fab.
     */
    override fun observeBackClicks(): Observable<Unit> {
        val button: FloatingActionButton = findViewById<FloatingActionButton>(R.id.add_player_fab)
        return button.clicks()
    }

    /**
     * Only the done item passes the filter. onCreateOptionsMenu inflates that item only in
     * round-player mode, so this emits nothing otherwise.
     */
    override fun observeAddPlayerClicks(): Observable<Any> =
        findViewById<Toolbar>(R.id.toolbar)
            .itemClicks()
            .filter { it.isDoneItem() }
            .map { it.toDoneEvent() }

    private val args: PlayersArgs by navArgs()

    private fun MenuItem.isDoneItem(): Boolean = this.itemId == R.id.action_done

    // simply create something different from null ;)
    private fun MenuItem.toDoneEvent(): Any = Any()

    /**
     * Round-player mode gets PlayersPresenter2 with the parsed RoundInfo, and the !! throws if no
     * settings were passed. Every other state uses PlayersPresenter.
     */
    override fun createPresenter(): PlayersBasePresenter {
        return if (listState == PlayersState.ROUNDPLAYER_LIST_STATE) {
            PlayersPresenter2(this, RoundInfo.Companion.fromJson(roundUuid!!))
        } else {
            PlayersPresenter(this)
        }
    }

    /**
     * Opens the player in EDIT_PLAYER mode with a shared logo transition; a plain start, so no
     * result comes back.
     */
    override fun showToast(playerUuid: String){
        // Create a shared transition for the logo
        val transitionLogo = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            this.findViewById(R.id.logo_tag_heuer),
            "logo")
        val intent = Intent(this, PlayerDetailsActivity::class.java)
        val path = PlayerDetailsActivityArgs(
            PlayerDetailsMode.EDIT_PLAYER,
                    null, playerUuid, null, null)
        intent.putExtras(path.toBundle())
        this.startActivity(intent, transitionLogo.toBundle())
    }

    /**
     * Both branches launch through playerDetailsLauncher, so a returned round player reaches
     * onPlayerDetailsResult. Round mode passes the round player id, which must not be null.
     */
    override fun navigateToPlayer(roundPlayerUuid: String?) {
        val sceneLogo = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            this.findViewById(R.id.logo_tag_heuer),
            "logo")
        if (listState == PlayersState.ROUNDPLAYER_LIST_STATE) {
            val intent = Intent(this, PlayerDetailsActivity::class.java)
            val path = PlayerDetailsActivityArgs(PlayerDetailsMode.NEW_PLAYER_RETURN_ROUND_PLAYER,
                roundPlayerUuid!!, null, null, null)
            intent.putExtras(path.toBundle())
            playerDetailsLauncher.launch(intent, sceneLogo)
        }
        else {
            val intent = Intent(this, PlayerDetailsActivity::class.java)
            // Outside round mode the details screen opens as NEW_PLAYER with no ids.
            val path = PlayerDetailsActivityArgs(PlayerDetailsMode.NEW_PLAYER, null, null, null, null)
            intent.putExtras(path.toBundle())
            playerDetailsLauncher.launch(intent, sceneLogo)
        }
    }

    /**
     * Pull-to-refresh events reach the presenter through this relay.
     */
    override fun observeDone(): PublishRelay<Any> = refreshRelay

    /**
     * The refresh spinner is stopped in every case; a non-null count is used as a string resource
     * id and shown as a long toast.
     */
    override fun setSelectedCount(count: Int?) {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        count?.let { Toast.makeText(this, getString(count), Toast.LENGTH_LONG).show() }
    }

    override fun clearSelection() {
        findViewById<FloatingActionButton>(R.id.add_player_fab).visibility = View.GONE
    }

    override fun showEmptyState() {
        val fab = findViewById<FloatingActionButton>(R.id.add_player_fab)
        fab.visibility = View.VISIBLE
    }

    /**
     * Gives the presenter string lookups backed by this activity's resources.
     */
    override fun getLifecycleProvider(): StringProvider = ResourceStringProvider(resources)

    override fun showPlayers(players: List<PlayerViewModel>) {
        adapter.submitList(players)
    }

    /**
     * Ends the screen: returns the settings JSON as an OK result under the key parseRoundSettings
     * reads, then finishes.
     */
    override fun showTitle(roundSettingsInfo: String){
        val resultIntent = Intent()
        resultIntent.putExtra("roundSettingsInfo", roundSettingsInfo)
        setResult(RESULT_OK, resultIntent)
        finish()

    }

    /**
     * Needs adapter, so onCreate must have run first or the lateinit access throws.
     */
    override fun observeSelectedPlayers(): Observable<SelectedPlayer> =
        Observable.merge(adapter.selectedPlayers, selectedPlayerRelay)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_players)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).apply {
            setColorSchemeResources(R.color.green)
            // Pull to refresh is forwarded to the presenter; the spinner is stopped later in
            // setSelectedCount.
            setOnRefreshListener { emitRefresh() }
        }

        // The adapter gets the list state so rows can differ between the two modes.
        adapter = PlayersAdapter(listState)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter

        val fill = findViewById<ImageView>(R.id.top_shadow)

        // The shadow is only shown once the list is scrolled away from its top.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is false at the top of the list, so the shadow is hidden
                // there.
                fill.visibility = if (!recyclerView.canScrollVertically(-1)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        })
    }

    /**
     * Only round-player mode has a menu; returning true still shows the empty menu otherwise.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (listState == PlayersState.ROUNDPLAYER_LIST_STATE) {
            menuInflater.inflate(R.menu.add_round_players_menu, menu)
        }
        return true
    }

}
