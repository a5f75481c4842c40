/*
 * Declares no members, so subclasses get only JsonModel's JSON conversion and event name, without
 * ErrorResponse's error field.
 */
package im.crisp.client.internal.data.model;

public abstract class BaseResponse extends JsonModel {
}
