package com.welratix.golf.ui.sign.companion;

import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * Companion sign-in screen driven by CompanionSignInPresenter2: two consent boxes, a submit that
 * exchanges the companion app's token, and a way to the other sign-up options.
 */
public interface CompanionSignInView extends BaseView {
    Observable<Boolean> onAcceptTermsOfUseChange();

    Observable<Boolean> onAcceptPrivacyPolicyChange();

    Observable<Unit> onMoreOptionsClicked();

    Observable<ConnectionData> onSubmit();

    void enableSignIn();

    void disableSignIn();

    void showLoading();

    void hideLoading();

    void navigateToNext();

    void navigateToMain();

    void finish();

    /**
     * The companion app's client id and token, as handed to this screen.
     */
    final class ConnectionData {
        private final String clientId;
        private final String token;

        public ConnectionData(String clientId, String token) {
            this.clientId = clientId;
            this.token = token;
        }

        public String getClientId() {
            return clientId;
        }

        public String getToken() {
            return token;
        }
    }
}
