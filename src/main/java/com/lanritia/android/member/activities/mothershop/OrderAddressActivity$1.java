package com.lanritia.android.member.activities.mothershop;

class OrderAddressActivity$1 {
}
