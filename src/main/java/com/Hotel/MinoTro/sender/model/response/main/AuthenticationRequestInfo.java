package com.Hotel.MinoTro.sender.model.response.main;

import java.io.Serializable;

/**
 * Authentication data sent with a login request (LoginForEbkAppRequestType.authenticationInfo). Nothing in the app fills in its fields.
 */
public class AuthenticationRequestInfo implements Serializable {
}
