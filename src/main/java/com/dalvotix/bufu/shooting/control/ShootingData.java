package com.dalvotix.bufu.shooting.control;

/**
 * Shooting data carried by a live message (see LiveMessageSender.onShootingData); no field of it
 * is read yet.
 */
public class ShootingData {
}
