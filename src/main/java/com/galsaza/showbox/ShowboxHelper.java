package com.galsaza.showbox;

class ShowboxHelper {
}
