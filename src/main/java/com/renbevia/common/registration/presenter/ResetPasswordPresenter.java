/*
 * Checks user input for password recovery and sends the matching packet over the shared
 * SwarmSocket. It covers four steps: reset by email, request an SMS reset, confirm the reset with
 * the received code, and send an SMS to a phone number. Each method checks its input locally
 * first; on bad input it shows a localized error through the ResetPasswordListener and sends
 * nothing. In the socket callbacks, response code 0 leads to a success callback, and swarm or
 * backend errors lead to showError with the server's message. If the listener is null, every
 * result is dropped.
 */
package com.renbevia.common.registration.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.renbevia.common.R;
import com.renbevia.common.registration.listener.ResetPasswordListener;
import com.renbevia.common.utils.Utils;
import com.renbevia.common.utils.request.ActionType;
import com.renbevia.common.utils.swarmPacket.ResetPasswordPacket;
import com.renbevia.common.utils.swarmPacket.ResetPasswordViaSmsPacket;
import com.renbevia.common.utils.swarmPacket.SendSmsToPhoneNumber;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

import org.json.JSONObject;

/**
 * Keeps no state besides the listener and context; each call builds a new packet and callback, so
 * calls don't depend on each other.
 */
public class ResetPasswordPresenter {

    private final ResetPasswordListener resetPasswordListener;
    private final Context context;

    public ResetPasswordPresenter(ResetPasswordListener resetPasswordListener, Context context) {
        this.resetPasswordListener = resetPasswordListener;
        this.context = context;
    }

    public void resetPasswordVieEmail(String userEmail) {
        if (TextUtils.isEmpty(userEmail)) {
            if (resetPasswordListener != null)
                resetPasswordListener.showError(context.getString(R.string.enter_email_address_register_view));
        } else if (!Utils.isStringValid(userEmail, "^[a-zA-Z0-9._%+-]+@[a-z0-9.-]+\\.[a-z]{2,6}$")) {
            if (resetPasswordListener != null)
                resetPasswordListener.showError(context.getString(R.string.enter_valid_email_key));
        } else {
            // The address is sent exactly as typed under the "email" parameter.
            JsonObject params = new JsonObject();
            params.addProperty("email", userEmail);

            ResetPasswordPacket resetPasswordPacket = new ResetPasswordPacket();
            resetPasswordPacket.setParams(params);

            SwarmSocket.getInstance().send(resetPasswordPacket, new OnEventListener<ResponsePacket<JSONObject>, DefaultErrorPacket, BackendErrorModel>() {
                @Override
                public void publishEvent(ResponsePacket<JSONObject> response) {
                    // Only code 0 reports success; a delivered response with any other code
                    // triggers no callback.
                    if (response.getCode() == 0) {
                        if (resetPasswordListener != null) {
                            resetPasswordListener.passwordResetSuccessful();
                        }
                    }
                }

                @Override
                public void onSwarmError(DefaultErrorPacket errorResponse) {
                    if (resetPasswordListener != null) {
                        resetPasswordListener.showError(errorResponse.getMessage());
                    }
                }

                @Override
                public void onBackendError(BackendErrorModel errorResponse) {
                    // Backend errors show the result text from the error's data instead of a local
                    // string.
                    if (resetPasswordListener != null) {
                        resetPasswordListener.showError(errorResponse.getData().getResulText());
                    }
                }
            });
        }
    }


    /**
     * Starts the SMS reset by sending the phone number under "key". An empty number shows the
     * fill-all-fields message instead.
     */
    public void resetPasswordViaSms(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            JsonObject params = new JsonObject();
            params.addProperty("key", phoneNumber);
            ResetPasswordViaSmsPacket resetPasswordViaSmsPacket = new ResetPasswordViaSmsPacket();
            resetPasswordViaSmsPacket.setParams(params);

            SwarmSocket.getInstance().send(resetPasswordViaSmsPacket, new OnEventListener<ResponsePacket<JSONObject>, DefaultErrorPacket, BackendErrorModel>() {
                @Override
                public void publishEvent(ResponsePacket<JSONObject> response) {
                    if (response.getCode() == 0) {
                        if (resetPasswordListener != null) {
                            resetPasswordListener.passwordResetSuccessful();
                        }
                    }
                }

                @Override
                public void onSwarmError(DefaultErrorPacket errorResponse) {
                    if (resetPasswordListener != null) {
                        resetPasswordListener.showError(errorResponse.getMessage());
                    }
                }

                @Override
                public void onBackendError(BackendErrorModel errorResponse) {
                    if (resetPasswordListener != null) {
                        resetPasswordListener.showError(errorResponse.getData().getResulText());
                    }
                }
            });
        } else {
            if (resetPasswordListener != null) {
                resetPasswordListener.showError(context.getString(R.string.fill_all_fields));
            }
        }
    }

    /**
     * Uses the same packet type as resetPasswordViaSms and adds "reset_code"; both the phone
     * number and the code must be non-empty before anything is sent.
     */
    public void resetPasswordViaSmsWithCode(String phoneNumber, String fourDigitCode) {
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(fourDigitCode)) {
            JsonObject params = new JsonObject();
            params.addProperty("key", phoneNumber);
            params.addProperty("reset_code", fourDigitCode);
            ResetPasswordViaSmsPacket resetPasswordViaSmsPacket = new ResetPasswordViaSmsPacket();
            resetPasswordViaSmsPacket.setParams(params);
            // Typed with Gson's JsonObject so the "result" field of the response data can be read
            // below.
            SwarmSocket.getInstance().send(resetPasswordViaSmsPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
                @Override
                public void publishEvent(ResponsePacket<JsonObject> response) {
                    if (response.getCode() == 0) {
                        // Success needs both response code 0 and a "result" element whose Gson
                        // toString is "0". A numeric 0 prints as 0 and matches, but the string "0"
                        // prints with quotes and does not.
                        if (response.getData().get("result").toString().equals("0")) {
                            if (resetPasswordListener != null) {
                                resetPasswordListener.passwordResetSuccessful();
                            }
                        }
                    }
                }

                @Override
                public void onSwarmError(DefaultErrorPacket errorResponse) {
                    if (resetPasswordListener != null) {
                        resetPasswordListener.showError(errorResponse.getMessage());
                    }
                }

                @Override
                public void onBackendError(BackendErrorModel errorResponse) {
                    // This backend result code is compared as a string and sent to
                    // wrongConfirmationCode, so the view can handle a wrong code apart from other
                    // backend errors, which go to showError.
                    if (errorResponse.getData().getResultCode().equals("-2474")) {
                        if (resetPasswordListener != null) {
                            resetPasswordListener.wrongConfirmationCode(errorResponse.getData().getResulText());
                        }
                    } else if (resetPasswordListener != null) {
                        resetPasswordListener.showError(errorResponse.getData().getResulText());
                    }
                }
            });
        } else {
            if (resetPasswordListener != null) {
                resetPasswordListener.showError(context.getString(R.string.fill_all_fields));
            }
        }
    }


    /**
     * Sends the phone number with the SEND_SMS action type. On success it asks the view to show
     * the code input, not to report a completed reset.
     */
    public void sendSmsToPhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("action_type", ActionType.SEND_SMS.getValue());
            jsonObject.addProperty("phone_number", phoneNumber);

            SendSmsToPhoneNumber sendSmsToPhoneNumber = new SendSmsToPhoneNumber();
            sendSmsToPhoneNumber.setParams(jsonObject);

            SwarmSocket.getInstance().send(sendSmsToPhoneNumber, new OnEventListener<ResponsePacket<JSONObject>, DefaultErrorPacket, BackendErrorModel>() {
                @Override
                public void publishEvent(ResponsePacket<JSONObject> response) {
                    // Code 0 means the SMS was accepted; the user is then expected to enter the
                    // code for resetPasswordViaSmsWithCode.
                    if (response.getCode() == 0) {
                        if (resetPasswordListener != null) {
                            resetPasswordListener.showCodeInputEditText();
                        }
                    }
                }

                @Override
                public void onSwarmError(DefaultErrorPacket errorResponse) {
                    if (resetPasswordListener != null) {
                        resetPasswordListener.showError(errorResponse.getMessage());
                    }
                }

                @Override
                public void onBackendError(BackendErrorModel errorResponse) {
                    if (resetPasswordListener != null) {
                        resetPasswordListener.showError(errorResponse.getData().getResulText());
                    }
                }
            });

        } else {
            // An empty phone number shows the fill-all-fields message and sends no packet.
            if (resetPasswordListener != null) {
                resetPasswordListener.showError(context.getString(R.string.fill_all_fields));
            }
        }
    }
}
