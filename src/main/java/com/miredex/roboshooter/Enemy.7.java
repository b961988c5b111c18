/*
 * Drives one enemy's on-screen movement, choosing behaviour by the numeric pattern and stepping
 * through a per-pattern phase sequence. Two independent per-call drivers, updateMovement and
 * moveToward, each switch on pattern and then phase, and both end by calling update(). Most
 * patterns advance a phase once timer passes a threshold and then reset timer to 0. Some patterns
 * instead set posX/posY directly from sine or circle formulas. All distances and speeds are scaled
 * from game.areaWidth, game.speed and the origin offsets originX2/originY2, so motion keeps its
 * proportions at any area size.
 */
package com.miredex.roboshooter;

final public class Enemy {
    public final int[][] frameIndexes;
    public final int[][] colorTable;

    public final int[][] frameTableL;
    public final int[][] frameTableD;

    public final int[][] fireTextures;


    public float width, height;  //表示幅・高さ。

    public float posX, posY;  //画面上のx,y座標。
    public float velX, velY;  //移動速度。

    /**
     * Every phase switch starts at case 1. A value with no matching case does nothing, except for
     * patterns 1–4, 34 and 35 in updateMovement, where it falls to default and zeroes velX.
     */
    public int   phase;    //パターン変化に用いるためのフェイズカウンタ。
    public int   pattern;  //このエネミーのムーブパターン。
    /**
     * Changed only by the circle patterns 13–18, which add or subtract a fixed step in degrees on
     * every call. It therefore keeps accumulating across calls rather than wrapping.
     */
    private float angle;    //汎用の角度変数。
    private float angle2;   //移動先のx座標。
    private float angleVelocity;   //移動先のy座標。
    /**
     * Reset to 0 on every phase change. The checks are strict, so a test like timer > 30 first
     * passes when timer reaches 31.
     */
    public int   timer;    //一定の動きのために用いる汎用のカウンタ。
    private float accelX;  //移動開始時の中心x座標。
    private float accelY;  //移動開始時の中心y座標。
    /**
     * Set back to 0 in phase 1 of the sine patterns, then stepped by a per-pattern number of
     * degrees on each phase 2 call.
     */
    private float arcAngle;     //サイン波移動用の角度変数。
    /**
     * Cleared when moveToward pattern 1 first stops. It is compared against 6 to cap the repeated
     * target-seeking moves.
     */
    private int   bounceCount3;  //移動の繰り返し回数カウント用。
    /**
     * Read for areaWidth, originX2, originY2 and speed, which set every distance, radius and speed
     * used in this class.
     */
    private Main game;

    /**
     * Applies the updateMovement behaviour for the current pattern and phase, then always calls
     * update(). Patterns not listed here, such as 23, 24 and 27, only reach update().
     */
    public final void updateMovement() {
        switch (pattern) {    //敵のムーブパターンごとの分岐にsuper長いswitchを使う。
            case 1: //30フレーム待ってから左右に加速しながら移動する。
            case 2:
            case 3:
            case 4:
            case 34:
            case 35:
                // Patterns 1–4, 34 and 35 share the same wait, then accelerate and decelerate
                // sequence; only the starting horizontal speed and direction differ.
                switch (phase) { //フェーズ毎の挙動指定用フェーズ・スイッチ。
                    case 1: //出現してから30フレーム後に次のフェーズに移行。
                        if (timer > 30) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 2: //左右移動開始。
                        // Patterns 1 and 3 start right at areaWidth/100, 34 right at
                        // areaWidth/125, 35 left at areaWidth/125, and 2 and 4 left at
                        // areaWidth/100. With areaWidth 500 that gives 5 for the /100 patterns
                        // versus 4 for the /125 ones.
                        if (pattern != 1 && pattern != 3) {
                            if (pattern == 34) {
                                velX = game.areaWidth / 125f;
                            } else if (pattern == 35) {
                                velX = -(game.areaWidth / 125f);
                            } else {
                                velX = -(game.areaWidth / 100f);
                            }
                        } else {
                            velX = game.areaWidth / 100f;
                        }
                        phase++;
                        timer = 0;
                        break;

                    case 3: //横方向を加速、縦方向を減速。
                        // The stored velX and velY are multiplied in place, so the change
                        // compounds on each call: a velX of 5 becomes 5.25, then about 5.51.
                        velX *= 1.05f;
                        velY *= 0.95f;
                        setVelocity(velX, velY);
                        if (timer > 10) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 4: //縦方向を減速。
                        velY *= 0.85f;
                        setVelocity(velX, velY);
                        if (timer > 10) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 5: //横方向を減速、縦方向を加速。
                        velX *= 0.95f;
                        velY *= 1.25f;
                        setVelocity(velX, velY);
                        if (timer > 10) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 6: //横方向を減速。
                        velX *= 0.95f;
                        setVelocity(velX, velY);
                        if (timer > 15) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    // Reached from phase 7 onward, after phase 6 ends. Horizontal motion is zeroed
                    // on every call while velY is left unchanged.
                    default:
                        velX = 0f;
                        break;
                }
                break;

            case 5: //30フレーム待ってから左右に移動し、縦方向を反転させる。
            case 6:
            case 7:
            case 8:
                switch (phase) { //フェーズ毎の挙動指定用フェーズ・スイッチ。
                    case 1: //出現してから30フレーム後に次のフェーズに移行。
                        if (timer > 30) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 2: //左右移動開始。
                        // The 5–8 group has no default case, so once phase 4 ends and phase
                        // becomes 5 nothing here changes velocity again.
                        if (pattern == 5 || pattern == 7) {
                            //パターン5,7の場合、右向きに移動
                            velX = game.areaWidth / 100f;
                        } else {
                            //それ以外は左向きに移動(マイナスで左移動)。
                            velX = -(game.areaWidth / 100f);
                        }
                        phase++;
                        timer = 0;
                        break;

                    case 3: //左右移動、移動速度乗数1.05、縦方向乗数0.95。
                        // The multiplied values are passed to setVelocity without being written
                        // back here. This differs from the in-place velX *= steps used by patterns
                        // 1–4.
                        setVelocity(velX * 1.05f, velY * 0.95f);
                        if (timer > 15) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 4: //縦方向乗数0.85、最後に縦方向を反転。
                        setVelocity(velX, velY * 0.85f);
                        if (timer > 15) {
                            // velY is negated directly only on the call that leaves phase 4, so
                            // the vertical direction flips exactly once.
                            velY = -velY;
                            phase++;
                            timer = 0;
                        }
                        break;
                }
                break;

            case 9: //サイン波を描いて移動。
            case 10:
            case 32:
            case 33:
                // offsetX is the x that puts the enemy's centre in the middle of the play area;
                // the sine swing is centred on it.
                float offsetX = game.areaWidth / 2f + game.originX2 - width / 2f,

                        //一フレームあたりの移動量。
                        yVal = game.speed / 200f,

                        amp = game.areaWidth / 2.5f, //進行方向に対する振り幅。
                        angleVal = 0f; //角度変化用角度変数。

                // The angle step sets how fast the enemy weaves: 3.5° per call gives a full wave
                // in about 103 calls, and 2° in 180 calls. The sign picks which side the first
                // swing goes to.
                if (pattern == 9) {
                    angleVal = 3.5f;
                } else if (pattern == 10) {
                    angleVal = -3.5f;
                } else if (pattern == 32) {
                    angleVal = 2f;
                } else if (pattern == 33) {
                    angleVal = -2f;
                }

                // Patterns 32 and 33 advance faster vertically: with speed 600, yVal is 4 per call
                // instead of 3.
                if (pattern == 32 || pattern == 33) {
                    yVal = game.speed / 150f;
                }

                switch (phase) {
                    case 1: //開始位置に移動。
                        // Phase 1 places the enemy at originX2 and originY2 + speed and only then
                        // starts the wave. Phase 2 overwrites posX from the sine on its first
                        // call.
                        arcAngle = 0f;
                        posX = game.originX2;
                        posY = game.originY2 + game.speed;
                        phase++;
                        timer = 0;
                        break;

                    case 2: //指定角度変化させてsinで移動。
                        arcAngle += angleVal;
                        // posX is set absolutely from the sine rather than integrated, so it
                        // always stays within offsetX ± amp, where amp is areaWidth/2.5 (200 for
                        // areaWidth 500).
                        posX = (float) (offsetX + amp * Math.sin(arcAngle * Math.PI / 180d));
                        posY -= yVal;
                        break;
                }
                break;

            case 11: //速度乗数を段階的に変えながら移動し、途中で向きを反転する。
            case 12:
                switch (phase) { //フェーズ毎の挙動指定用フェーズ・スイッチ。
                    case 1: //左右いずれかへ移動開始(11は左、12は右)。
                        if (pattern == 11) {
                            // The start is a fast sideways move of areaWidth/45, plus a small
                            // vertical velocity of -(speed/300) whose sign is the same for both
                            // patterns.
                            setVelocity(-(game.areaWidth / 45f), -(game.speed / 300f));
                        } else {
                            setVelocity(game.areaWidth / 45f, -(game.speed / 300f));
                        }
                        phase++;
                        timer = 0;
                        break;

                    case 2: //x方向速度乗数0.99、y方向速度乗数1.02。
                        setVelocity(velX * 0.99f, velY * 1.02f);
                        if (timer > 20) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 3: //x方向速度乗数0.98、y方向速度乗数1.02。
                        setVelocity(velX * 0.98f, velY * 1.02f);
                        if (timer > 20) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 4: //x方向速度乗数0.97、y方向速度乗数1.01。
                        setVelocity(velX * 0.97f, velY * 1.01f);
                        if (timer > 15) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 5: //x方向速度乗数0.9、y方向速度乗数1.01、最後にx方向を反転。
                        setVelocity(velX * 0.9f, velY * 1.01f);
                        if (timer > 15) {
                            phase++;
                            timer = 0;
                            // Negating velX after the damping in phase 5 sends the enemy back the
                            // other way. Phases 6 and 7 then speed it up again in the new
                            // direction.
                            setVelocity(-velX, velY);
                        }
                        break;

                    case 6: //x方向速度乗数1.15、y方向速度乗数0.99。
                        setVelocity(velX * 1.15f, velY * 0.99f);
                        if (timer > 5) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 7: //x方向速度乗数1.1、y方向速度乗数0.97。
                        setVelocity(velX * 1.1f, velY * 0.97f);
                        if (timer > 15) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 8: //x方向速度乗数1.005、y方向速度乗数0.9、最後にy方向を反転。
                        setVelocity(velX * 1.005f, velY * 0.9f);
                        if (timer > 15) {
                            phase++;
                            timer = 0;
                            setVelocity(velX, -velY);
                        }
                        break;

                    case 9: //x方向速度乗数0.98、y方向速度乗数1.2。
                        setVelocity(velX * 0.98f, velY * 1.2f);
                        if (timer > 10) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 10: //x方向速度乗数0.95、y方向速度乗数1.02、最後にx方向移動速度0
                        setVelocity(velX * 0.95f, velY * 1.02f);
                        if (timer > 20) {
                            phase++;
                            timer = 0;
                            // After phase 10 only the vertical velocity remains. Phase 11 has no
                            // case, so nothing further changes here.
                            setVelocity(0f, velY);
                        }
                        break;
                }
                break;

            case 13: //画面外の中心点の周りを円を描いて移動。
            case 14:
            case 15:
            case 16:
                float r,  //半径。
                        offsetY = game.originY2 + game.speed + height,
                        x; //円の中心のx座標。

                // Patterns 13 and 14 circle with radius areaWidth, while 15 and 16 subtract the
                // enemy's width so the arc reaches slightly less far.
                if (pattern == 13 || pattern == 14) {
                    r = game.areaWidth;
                } else {
                    r = game.areaWidth - width;
                }

                boolean flag; //パターン振り分け用フラグ。
                int   offsetAngle;
                //右か左か。
                if (pattern == 13 || pattern == 15) {
                    // For 13 and 15 the centre sits one width left of the area; for 14 and 16 it
                    // sits one width past the right edge. This keeps the circle's centre
                    // off-screen on the side the enemy enters from.
                    x = game.originX2 - width;
                    flag = true;
                    offsetAngle = 0;
                } else {
                    x = game.originX2 + game.areaWidth + width;
                    flag = false;
                    offsetAngle = 180;
                }

                // The left-centred patterns turn clockwise in angle and the right-centred ones
                // counter-clockwise. Together with the 180° offset, this makes each pair mirror
                // images of each other.
                if (flag) {
                    angle -= 1.25f;
                } else {
                    angle += 1.25f;
                }

                // A step of 1.25° per call completes a full revolution in 288 calls.
                double rads = Math.PI / 180f * (angle + offsetAngle);
                // Subtracting half the width and height turns the point on the circle into a
                // top-left position, so the enemy's centre follows the circle.
                posX = x + r * (float) Math.cos(rads) - width / 2f;
                posY = offsetY + r * (float) Math.sin(rads) - height / 2f;

                break;

            case 17: //画面外の中心点の周りを円を描いて移動(17は角度増加、18は角度減少)。
            case 18:
                // The radius is 0.4 × speed, for example 240 when speed is 600. The centre's y
                // sits half a speed above originY2.
                float offsetR = game.speed / 5f * 2f,
                        offsetX2,
                        offsetY2 = game.originY2 + game.speed / 2f;

                // Pattern 17 orbits a point just right of the area while increasing angle; 18
                // orbits a point just left while decreasing it. A step of 1.5° per call gives 240
                // calls per revolution.
                if (pattern == 17) {
                    offsetX2 = game.areaWidth + game.originX2 + width;
                    angle += 1.5f;
                } else {
                    offsetX2 = game.originX2 - width;
                    angle -= 1.5f;
                }

                // The +90° offset means that at angle 0 the cosine is 0 and the sine is 1. The
                // enemy therefore starts directly at offsetY2 + offsetR relative to its centre
                // point, not beside it.
                double angleRad2 = Math.PI / 180f * (angle + 90f);

                posX = offsetX2 + offsetR * (float) Math.cos(angleRad2) - width / 2f;
                posY = offsetY2 + offsetR * (float) Math.sin(angleRad2) - height / 2f;
                break;

            case 19: //50フレーム待ってから左右に移動し、縦方向を反転させる。
            case 20:
                switch (phase) {
                    case 1: //出現して50フレーム後に次のフェーズに移行。
                        if (timer > 50) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 2: //左右移動開始。
                        if (pattern == 19) {
                            //パターン19の場合、右向きに移動
                            velX = game.areaWidth / 100f;
                        } else {
                            //それ以外は左向きに移動(マイナスで左移動)。
                            velX = -(game.areaWidth / 100f);
                        }
                        phase++;
                        timer = 0;
                        break;

                    case 3: //12フレームまで横方向乗数1.05、縦方向乗数0.9。最後に縦方向を反転。
                        // For timer 0–12 the horizontal speed grows by 5% per call; for 13–15 only
                        // the vertical damping continues. The vertical flip happens on the call
                        // where timer first exceeds 15.
                        if (timer <= 12) {
                            setVelocity(velX * 1.05f, velY * 0.9f);
                        } else {
                            setVelocity(velX, velY * 0.9f);
                        }
                        if (timer > 15) {
                            setVelocity(velX, -velY);
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 4: //横方向乗数0.97、縦方向を加速。最後に横方向移動速度0。
                        // The vertical speed grows by 10% per call up to timer 17, then by only
                        // 1%. Horizontal motion is stopped once timer exceeds 20.
                        if (timer <= 17) {
                            setVelocity(velX * 0.97f, velY * 1.1f);
                        } else {
                            setVelocity(velX * 0.97f, velY * 1.01f);
                        }
                        if (timer > 20) {
                            setVelocity(0f, velY);
                            phase++;
                            timer = 0;
                        }
                        break;
                }
                break;

            case 21: //サイン波を描いて移動(振れ幅の中心と向きはパターンごと)。
            case 22:
            case 28:
            case 29:
            case 30:
            case 31:
                // Despite its name, offsetX3 is the vertical step per call (speed/100). amp2 =
                // areaWidth/5 is half the width of the swing.
                float offsetX3 = game.speed / 100f,  //一フレームあたりの移動量。
                        amp2 = game.areaWidth / 5f,  //進行方向に対する振り幅。
                        //振れ幅の中心のx座標。
                        offsetX4 = game.areaWidth / 2f + game.originX2 - width / 2f,
                        angleVal3 = 0f; //角度変化用角度変数

                // The swing centres sit at 1/2 (21, 22), 4/5 (28, 29) or 1/5 (30, 31) of the area
                // width. A positive or negative 2.5° step picks which side the first swing goes
                // to.
                switch (pattern) {
                    case 21:
                        angleVal3 = 2.5f;
                        offsetX4 = game.areaWidth / 2f + game.originX2 - width / 2f;
                        break;
                    case 28:
                        angleVal3 = 2.5f;
                        offsetX4 = game.areaWidth / 5f * 4f + game.originX2 - width / 2f;
                        break;
                    case 22:
                        angleVal3 = -2.5f;
                        offsetX4 = game.areaWidth / 2f + game.originX2 - width / 2f;
                        break;
                    case 29:
                        angleVal3 = -2.5f;
                        offsetX4 = game.areaWidth / 5f * 4f + game.originX2 - width / 2f;
                        break;
                    case 30:
                        angleVal3 = 2.5f;
                        offsetX4 = game.areaWidth / 5f + game.originX2 - width / 2f;
                        break;
                    case 31:
                        angleVal3 = -2.5f;
                        offsetX4 = game.areaWidth / 5f + game.originX2 - width / 2f;
                        break;
                }

                switch (phase) {
                    case 1: //開始位置に移動。
                        arcAngle = 0f;
                        // Phase 1 always starts at the area centre, so on the first phase 2 call
                        // patterns 28–31 move over to their own centre line, 3/10 of the area
                        // width away.
                        posX = game.areaWidth / 2f + game.originX2 - width / 2f;
                        posY = game.originY2 + game.speed;
                        phase++;
                        timer = 0;
                        break;

                    case 2: //指定角度変化させてsinで移動。
                        arcAngle += angleVal3;
                        // One full wave takes 360/2.5 = 144 calls. posX stays within offsetX4 ±
                        // areaWidth/5.
                        posX = (float) (offsetX4 + amp2 * Math.sin(arcAngle * Math.PI / 180d));
                        posY -= offsetX3;
                        break;
                }
                break;

            case 25: //40フレーム待ってから左右に移動し、縦方向を反転させる。
            case 26:
                switch (phase) {
                    case 1: //出現して40フレーム後に次のフェーズに移行。
                        if (timer > 40) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 2: //左右移動開始。
                        if (pattern == 25) {
                            velX = game.areaWidth / 100f;
                        } else {
                            velX = -(game.areaWidth / 100f);
                        }
                        phase++;
                        timer = 0;
                        break;

                    case 3: //左右移動、移動速度乗数1.05、縦方向乗数0.95。
                        setVelocity(velX * 1.05f, velY * 0.95f);
                        if (timer > 15) {
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 4: //縦方向乗数0.85、最後に縦方向を反転。
                        setVelocity(velX, velY * 0.85f);
                        if (timer > 15) {
                            velY = -velY;
                            phase++;
                            timer = 0;
                        }
                        break;
                }
                break;

            case 36: //ランダムな斜め方向に移動し、画面端で横方向を反転(36は左、37は右へ移動開始)。
            case 37:
                // The magnitude of velX is speed/75. velY takes a fraction of the same value, so
                // the diagonal's slope is fixed at 0.55 or 0.45.
                float offsetX5 = game.speed / 75f;

                switch (phase) {
                    case 1: //X,Y移動量の比率をランダムで決定。
                        float tempY = offsetX5;
                        // Math.random() is in [0,1), so angleChoice is 0–9 and the even and odd
                        // cases are equally likely. With speed 750 the result is velX ±10 and velY
                        // −5.5 or −4.5.
                        int angleChoice = (int) (10f * Math.random());
                        if (pattern == 36) {  //左移動。
                            if (angleChoice % 2 == 0) {
                                velX = -offsetX5;
                                velY = -tempY * 0.55f;
                            } else {
                                velX = -offsetX5;
                                velY = -tempY * 0.45f;
                            }
                        } else {  //右移動。
                            if (angleChoice % 2 == 0) {
                                velX = offsetX5;
                                velY = -tempY * 0.55f;
                            } else {
                                velX = offsetX5;
                                velY = -tempY * 0.45f;
                            }
                        }
                        phase++;
                        timer = 0;
                        break;

                    case 2: //画面端で横方向を反転。
                        // The right bound subtracts the enemy width so its right edge stops at the
                        // area edge. Only velX flips; velY keeps its value, so the enemy zig-zags.
                        if (posX > game.areaWidth + game.originX2 - width || posX < game.originX2) {
                            velX = -velX;
                        }
                        break;
                }
                break;
        }
        update();
    }

    /**
     * Applies a second, separate set of behaviours keyed by the same pattern and phase fields,
     * then always calls update(). targetX and targetY are read only in pattern 1, phase 2.
     */
    public final void moveToward(float targetX, float targetY) { //float targetXとtargetYは敵の移動先。
        // With areaWidth 500, vel is 12.5. Pattern 1 uses it for its final exit move; patterns 2
        // and 3 reassign it to the same value.
        float vel = game.areaWidth / 40f;

        switch (pattern) {  //敵のムーブパターンによる移動パターン毎の補正値分岐用パターン・スイッチ。
            case 1:
                switch (phase) {
                    case 1: //一定の高さに達したら停止して次のフェーズへ。その手前では減速。
                        // With speed 700 the enemy slows by 2.5% per call once posY drops below
                        // originY2 + 500. It stops and resets the seek state once posY drops below
                        // originY2 + 375.
                        if (posY < game.originY2 + game.speed / 7f * 3.75f) {
                            angle2 = 0f;
                            angleVelocity = 0f;
                            accelX = 0f;
                            accelY = 0f;
                            bounceCount3 = 0;
                            setVelocity(0, 0);
                            phase++;
                            timer = 0;
                        } else if (posY < game.originY2 + game.speed / 7f * 5f) {
                            velY *= 0.975f;
                            setVelocity(velX, velY);
                        }
                        break;

                    case 2: //5フレーム後に移動先と現在の中心点を記録して次のフェーズに移行。
                        // The target is sampled only after timer exceeds 5, so each repeat pauses
                        // briefly before choosing where to go.
                        if (timer > 5) {
                            angle2 = targetX;
                            // When targetY lies above the line originY2 + speed − 1.5 × height, it
                            // is used as given; otherwise one enemy height is added to it.
                            if (game.originY2 + game.speed - height * 1.5f <= targetY) {
                                angleVelocity = targetY;
                            } else {
                                angleVelocity = targetY + height;
                            }
                            // The recorded start centre fixes the direction of this move. Phase 4
                            // compares against it to detect when the enemy has passed the target.
                            accelX = posX + width / 2f;  //現在の中心点を記録。
                            accelY = posY + height / 2f;  //現在の中心点を記録。
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 3: //移動先に向けて速度を設定。
                        float speedVal = game.speed / 30f;

                        // The velocity is the unit vector from the centre to the target, scaled to
                        // speed/30. For example, a centre at (100, 200), a target at (160, 280)
                        // and speed 600 give distance 100 and velocity (12, 16).
                        double distance = Math.sqrt(
                                (accelX - angle2) * (accelX - angle2) + (accelY - angleVelocity) * (accelY - angleVelocity));

                        if (distance != 0) {  //距離が0でないなら移動。
                            velX = -((accelX - angle2) / (float) distance * speedVal);
                            velY = -(speedVal * ((accelY - angleVelocity) / (float) distance));
                            phase++;
                            timer = 0;
                        } else {  //距離が0なら移動先を取り直す。
                            // A zero distance would divide by zero. Returning to phase 2 waits and
                            // samples the target again instead.
                            phase = 2;
                            timer = 0;
                        }
                        break;

                    case 4:
                        float tempPosX = posX + width / 2f,
                                tempPosY = posY + height / 2f;
                        // Each axis stops on its own once the current centre reaches or passes the
                        // target on that axis. The direction is taken from the sign of start minus
                        // target, so an overshoot still counts as arrival.
                        if (velX != 0 && ((accelX - angle2 <= 0 && angle2 <= tempPosX) || (0 <= accelX - angle2 && tempPosX <= angle2))) {  //到着したっぽい。
                            velX = 0;
                        }
                        if (velY != 0 && ((accelY - angleVelocity <= 0 && angleVelocity <= tempPosY) || (0 <= accelY - angleVelocity && tempPosY <= angleVelocity))) {  //到着したっぽい。
                            velY = 0;
                        }
                        // Both axes must have stopped before the pause phase begins. A diagonal
                        // move may stop one axis several calls before the other.
                        if (velX == 0 && velY == 0) {  //停止したら次のフェーズへ。
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 5:
                        if (timer > 20) {  //フェーズが5かつ20フレームを超えたなら。
                            // bounceCount3 starts at 0, so the move repeats 6 more times, giving 7
                            // target-seeking moves in all before the exit begins.
                            if (bounceCount3 < 6) {  //6回未満なら移動を繰り返す。
                                bounceCount3++;
                                phase = 2;
                                timer = 0;
                            } else {  //それ以外は次のフェーズへ移行。
                                phase++;
                                timer = 0;
                            }
                        }
                        break;

                    case 6:
                        if (timer > 20) {
                            phase++;
                            timer = 0;
                        }
                        // This runs on the same call phase 6 is entered, setting the exit velocity
                        // and moving on immediately.
                        setVelocity(0f, -vel);
                        phase++;
                        timer = 0;
                        break;

                    case 7:
                        // The exit is straight along y at −vel. Horizontal motion is zero from
                        // here on.
                        setVelocity(0f, -vel);
                        phase++;
                        timer = 0;
                        break;

                    default: //縦方向に加速しながら移動。
                        // From here on the vertical speed grows by 1% per call, for example −12.5
                        // becoming −12.625, with no horizontal motion.
                        setVelocity(0, velY * 1.01f);
                        break;
                }
                break;

            case 2: //移動と停止を繰り返す(2と3で左右が逆)。
            case 3:
                // Patterns 2 and 3 alternate between moving and long pauses. The numbers are
                // mirrored by sign, so 2 starts left and 3 starts right.
                vel = game.areaWidth / 40f;  //水平方向移動速度。
                switch (phase) {
                    case 1: //左右のどちらかに向け移動開始。
                        if (pattern == 2) {
                            setVelocity(-vel, 0f);
                        } else {
                            setVelocity(vel, 0f);
                        }
                        phase++;
                        timer = 0;
                        break;

                    case 2: //15フレーム後に停止して次のフェーズに移行。
                        if (timer > 15) {
                            setVelocity(0f, 0f);
                            phase++;
                            timer = 0;
                        }
                        break;

                    // The pause between moves is a strict 75-count check on timer. The diagonal
                    // climbs at speed/100 per call while moving sideways at vel.
                    case 3: //75フレーム後に斜めに移動開始。
                        if (timer > 75) {
                            if (pattern == 2) {
                                setVelocity(-vel, -(game.speed / 100f));
                            } else {
                                setVelocity(vel, -(game.speed / 100f));
                            }
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 4: //20フレーム後に停止して次のフェーズに移行。
                        if (timer > 20) {
                            setVelocity(0f, 0f);
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 5: //75フレーム後に逆方向へ水平移動開始。
                        if (timer > 75) {
                            if (pattern == 2) {
                                setVelocity(vel, 0f);
                            } else {
                                setVelocity(-vel, 0f);
                            }
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 6: //20フレーム後に停止して次のフェーズに移行。
                        if (timer > 20) {
                            setVelocity(0f, 0f);
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 7: //75フレーム後に斜めに移動開始。
                        if (timer > 75) {
                            if (pattern == 2) {
                                setVelocity(-vel, game.speed / 150f);
                            } else {
                                setVelocity(vel, game.speed / 150f);
                            }
                            phase++;
                            timer = 0;
                        }
                        break;

                    case 8: //15フレーム後に停止して次のフェーズに移行。
                        if (timer > 15) {
                            setVelocity(0f, 0f);
                            phase++;
                            timer = 0;
                        }
                        break;

                    // The last move uses areaWidth/50, slower than vel, and has no stop phase.
                    // Phase 10 has no case, so this velocity is kept.
                    case 9: //75フレーム後に左右方向に移動開始。
                        if (timer > 75) {
                            if (pattern == 2) {
                                setVelocity(-(game.areaWidth / 50f), 0f);
                            } else {
                                setVelocity(game.areaWidth / 50f, 0f);
                            }
                            phase++;
                            timer = 0;
                        }
                        break;
                }
                break;
        }
        // update() runs whether or not any case matched, so the per-call update happens even for
        // patterns this method does not handle.
        update();
    }
}
