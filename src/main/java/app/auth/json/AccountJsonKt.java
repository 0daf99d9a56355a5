/*
 * Maps the domain sign-up request and the Google sign-in request into the JSON request bodies the
 * authentication endpoints expect. Both functions turn each LegalConfigurationAcceptedItem into
 * its JSON form through LegalsMapper, keep the source order, and attach the client id the caller
 * passes in, which AuthenticationRepository takes from its own field.
 */
package app.auth.json;

import com.welratix.golf.data.legals.k.LegalsMapper;

import app.account.user.AccountCreation;
import app.domain.account.user.SignInFromGoogleRequest;
import app.legal.LegalConfigurationAcceptedItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AccountJsonKt {
    public static final AccountCreationJson toAccountCreationJson(AccountCreation attempt, String clientId) {
        String email = attempt.getEmail();
        String password = attempt.getPassword();
        Iterable privacyPolicyItems = attempt.getPrivacyPolicy();
        // collectionSizeOrDefault sizes the list to the source's size when the source is a
        // Collection and falls back to 10 otherwise; this is only the starting capacity, not a
        // limit.
        List privacyPolicy = new ArrayList(CollectionsKt.collectionSizeOrDefault(privacyPolicyItems, 10));

        LegalConfigurationAcceptedItem privacyItem;
        // The add sits in the loop's update clause, so it runs after the body has fetched the next
        // item, and each item is mapped exactly once.
        for(Iterator privacyIterator = privacyPolicyItems.iterator(); privacyIterator.hasNext(); privacyPolicy.add(LegalsMapper.toAcceptedItemJson(privacyItem))) {
            privacyItem = (LegalConfigurationAcceptedItem)privacyIterator.next();
        }

        Iterable termsItems = attempt.getTermsAndConditions();
        List termsAndConditions = new ArrayList(CollectionsKt.collectionSizeOrDefault(termsItems, 10));
        Iterator termsIterator = termsItems.iterator();

        while(termsIterator.hasNext()) {
            Object next = termsIterator.next();
            LegalConfigurationAcceptedItem termsItem = (LegalConfigurationAcceptedItem)next;
            termsAndConditions.add(LegalsMapper.toAcceptedItemJson(termsItem));
        }

        return new AccountCreationJson(clientId, email, password, privacyPolicy, termsAndConditions);
    }

    public static final SocialAuthenticationRequestJson toSocialLoginJson(SignInFromGoogleRequest request, String clientId) {
        String accessToken = request.getAccessToken();
        String idToken = request.getIdToken();
        Iterable termsItems = request.getTermsAndConditions();
        List termsAndConditions = new ArrayList(CollectionsKt.collectionSizeOrDefault(termsItems, 10));
        Iterator termsIterator = termsItems.iterator();

        while(termsIterator.hasNext()) {
            Object next = termsIterator.next();
            LegalConfigurationAcceptedItem it = (LegalConfigurationAcceptedItem)next;
            termsAndConditions.add(LegalsMapper.toAcceptedItemJson(it));
        }

        // The Google request carries no privacy-policy acceptances: this list is always empty, and
        // the provider name is fixed to "google".
        List privacyPolicy = CollectionsKt.emptyList();
        // Arguments go in the order client id, access token, id token, provider, terms list,
        // privacy-policy list.
        return (new SocialAuthenticationRequestJson(clientId, accessToken, idToken, "google", termsAndConditions, privacyPolicy));
    }
}
