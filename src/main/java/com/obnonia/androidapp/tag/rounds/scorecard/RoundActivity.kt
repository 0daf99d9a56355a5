package com.obnonia.androidapp.tag.rounds.scorecard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxrelay2.PublishRelay
import com.obnonia.androidapp.tag.players.PlayersActivity
import com.obnonia.androidapp.tag.players.PlayersArgs
import com.obnonia.androidapp.tag.players.PlayersState
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundInfo
import com.welratix.golf.R

/**
 * A round's scorecard. Its extras are the round ("roundUuid") and whether it is a saved,
 * finished round ("savedRound"), which opens the card locked.
 */
class RoundActivity : AppCompatActivity() {

    val roundUuId: String by lazy { intent.getStringExtra("roundUuid")!! }
    val isSavedGame: Boolean by lazy { intent.getBooleanExtra("savedRound", false) }

    /** The players chosen on the players screen, for the scorecard to add or remove. */
    val roundInfoUpdates: PublishRelay<RoundInfo> = PublishRelay.create()

    private val playersLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            roundInfoUpdates.accept(PlayersActivity.parseRoundSettings(data))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_round)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.score_card_container, ScoreCardFragment())
                .commit()
        }
    }

    /** Opens the players screen with the round's settings as JSON, to choose its players. */
    fun openPlayers(roundInfoJson: String) {
        playersLauncher.launch(
            Intent(this, PlayersActivity::class.java)
                .putExtras(PlayersArgs(roundInfoJson, PlayersState.ROUNDPLAYER_LIST_STATE).toBundle())
        )
    }

    override fun onBackPressed() {
        val scoreCard = supportFragmentManager.findFragmentById(R.id.score_card_container) as? ScoreCardFragment
        if (scoreCard?.onHandleBackPress() != true) {
            super.onBackPressed()
        }
    }
}
