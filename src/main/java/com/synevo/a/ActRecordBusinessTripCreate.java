/*
 * Activity subclass of BAct that declares no members of its own.
 */
package com.synevo.a;

public class ActRecordBusinessTripCreate extends BAct {

}
