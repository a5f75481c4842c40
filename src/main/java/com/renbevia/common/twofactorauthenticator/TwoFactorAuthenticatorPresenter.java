/*
 * Builds two-factor requests and sends each through the shared SwarmSocket, turning replies into
 * calls on the listeners given. Enabling asks the server for a QR-code origin. Disabling sends the
 * password in an update-user packet with the two-factor flag set false. Applying sends the entered
 * code with device trust details. Network and backend errors of every request go as text to the
 * SwarmSocketListener given at construction, while outcomes go to the per-call listener, which may
 * be null.
 */
package com.renbevia.common.twofactorauthenticator;

import android.text.TextUtils;
import android.util.Log;

import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.twofactorauthenticator.listener.TwoFactorActivationListener;
import com.renbevia.common.twofactorauthenticator.listener.TwoFactorAuthenticatorSwitchListener;
import com.renbevia.common.utils.swarmPacket.TwoFactorAuthenticatorPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

public class TwoFactorAuthenticatorPresenter {
    /**
     * Receives error messages from all three requests; it may be null, and each use checks for
     * that.
     */
    public SwarmSocketListener swarmSocketListener;

    public TwoFactorAuthenticatorPresenter(SwarmSocketListener swarmSocketListener) {
        this.swarmSocketListener = swarmSocketListener;
    }

    /**
     * Sends an empty params object with the enable command. Both error paths report the message to
     * the socket listener, then call updateAuthenticatorEnableData with null and false.
     */
    public void enableTwoFactorAuthentication(final TwoFactorAuthenticatorSwitchListener twoFactorAuthenticatorSwitchListener) {
        JsonObject params = new JsonObject();
        TwoFactorAuthenticatorPacket twoFactorAutenticatorPacket = new TwoFactorAuthenticatorPacket(TwoFactorAuthenticatorPacket.TwoFactorAuthenticatorCommand.ENABLE_TWO_FACTOR_AUTHENTICATION);
        twoFactorAutenticatorPacket.setParams(params);
        SwarmSocket.getInstance().send(twoFactorAutenticatorPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> responsePacket) {
                Log.d("publishEvent", "" + responsePacket.getData());
                String qrCodeOrigin = "";
                boolean isSucceeded = false;
                JsonObject details = responsePacket.getData().get("details").getAsJsonObject();
                if (details != null) {
                    qrCodeOrigin = details.get("QRCodeOrigin").getAsString();
                    // A reply counts as success only when details.QRCodeOrigin is non-empty; an
                    // empty origin is still passed on, but with success false.
                    if(!TextUtils.isEmpty(qrCodeOrigin)) {
                        isSucceeded = true;
                    }
                }
                if (twoFactorAuthenticatorSwitchListener != null) {
                    twoFactorAuthenticatorSwitchListener.updateAuthenticatorEnableData(qrCodeOrigin, isSucceeded);
                }

            }

            @Override
            public void onSwarmError(DefaultErrorPacket defaultErrorPacket) {
                Log.d("showError", defaultErrorPacket.getMessage());
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(defaultErrorPacket.getMsg());
                }
                if (twoFactorAuthenticatorSwitchListener != null) {
                    twoFactorAuthenticatorSwitchListener.updateAuthenticatorEnableData(null, false);
                }
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                Log.d("showError", "BackendError" + backendErrorModel.getData().getResultCode());
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(backendErrorModel.getData().getResulText());

                }
                if (twoFactorAuthenticatorSwitchListener != null) {
                    twoFactorAuthenticatorSwitchListener.updateAuthenticatorEnableData(null, false);
                }
            }
        });
    }

    /**
     * Disabling is an update of the user record: the password goes in user_info with
     * is_two_factor_authentication_enabled set false, sent under the UPDATE_USER command.
     */
    public void disableTwoFactorAuthentication(String password,
                                               final TwoFactorAuthenticatorSwitchListener twoFactorAuthenticatorSwitchListener) {
        JsonObject params = new JsonObject();
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("password", password);
        userInfo.addProperty("is_two_factor_authentication_enabled", false);
        params.add("user_info", userInfo);
        TwoFactorAuthenticatorPacket twoFactorAutenticatorPacket = new TwoFactorAuthenticatorPacket(TwoFactorAuthenticatorPacket.TwoFactorAuthenticatorCommand.UPDATE_USER);
        twoFactorAutenticatorPacket.setParams(params);
        SwarmSocket.getInstance().send(twoFactorAutenticatorPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> responsePacket) {
                Log.d("publishEvent", "" + responsePacket.getData());
                // Stays -1 when result is missing or not a number, because the exception is
                // swallowed. Only a result of 0 is reported as success, so a reply with result 12
                // or no result at all gives false.
                int result = -1;
                try {
                    result = responsePacket.getData().get("result").getAsInt();
                } catch (Exception e) {
                }
                boolean isSucceeded = result == 0;
                if (twoFactorAuthenticatorSwitchListener != null) {
                    twoFactorAuthenticatorSwitchListener.updateAuthenticatorDisableData(isSucceeded);
                }

            }

            @Override
            public void onSwarmError(DefaultErrorPacket defaultErrorPacket) {
                Log.d("showError", defaultErrorPacket.getMessage());
                if (swarmSocketListener != null) {
                  swarmSocketListener.swarmBackendError(defaultErrorPacket.getMessage());
                }
                if (twoFactorAuthenticatorSwitchListener != null) {
                    twoFactorAuthenticatorSwitchListener.updateAuthenticatorDisableData(false);
                }
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                Log.d("showError", "BackendError" + backendErrorModel.getData().getResultCode());
                if (swarmSocketListener != null) {
                   swarmSocketListener.swarmBackendError(backendErrorModel.getData().getResulText());
                }
                if (twoFactorAuthenticatorSwitchListener != null) {
                    twoFactorAuthenticatorSwitchListener.updateAuthenticatorDisableData(false);
                }
            }
        });
    }

    /**
     * Puts the code, trust flag and fingerprint in params. trust_period is added only for a
     * trusted device, so a request from the login screen never carries the -1 it uses for an
     * unchecked box.
     */
    public void applyTwoFactorAuthentication(String code, boolean isDeviceTrusted, String deviceFingerPrint,
                                             int trustPeriod, final TwoFactorActivationListener twoFactorActivationListener) {
        JsonObject params = new JsonObject();
        params.addProperty("code", code);
        params.addProperty("is_device_trusted", isDeviceTrusted);
        params.addProperty("device_fingerprint", deviceFingerPrint);
        if (isDeviceTrusted) {
            params.addProperty("trust_period", trustPeriod);
        }
        TwoFactorAuthenticatorPacket twoFactorAuthenticatorPacket = new TwoFactorAuthenticatorPacket(TwoFactorAuthenticatorPacket.TwoFactorAuthenticatorCommand.APPLY_TWO_FACTOR_AUTHENTICATION_CODE);
        twoFactorAuthenticatorPacket.setParams(params);
        SwarmSocket.getInstance().send(twoFactorAuthenticatorPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> responsePacket) {
                Log.d("publishEvent", "" + responsePacket.getData());
                // The raw reply is handed on unread; deciding whether the code was accepted is
                // left to the listener's updateStatus.
                if (twoFactorActivationListener != null) {
                    twoFactorActivationListener.updateStatus(responsePacket.getData());
                }

            }

            // Errors here go only to the SwarmSocketListener, and the activation listener is not
            // told, so a caller needing both outcomes must listen for errors as well.
            @Override
            public void onSwarmError(DefaultErrorPacket defaultErrorPacket) {
                Log.d("showError", defaultErrorPacket.getMessage());
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(defaultErrorPacket.getMessage());
                }

            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                Log.d("showError", "BackendError" + backendErrorModel.getData().getResultCode());
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(backendErrorModel.getData().getResulText());
                }
            }
        });
    }
}
