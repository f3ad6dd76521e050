/*
 * runStage prepares the current stage and endStage checks its triggers; both dispatch on
 * view.cursorX. Each setup tests a fixed sequence of Flags in an else-if chain, so the first set
 * flag picks the variant. A variant loads trap rows, disables some of them by row index, and may
 * open the sub-screen with true. Most setups then register a message box tied to one flag. The
 * matching check opens the sub-screen with false when the "shijian" trigger reports that stage's
 * value and the same flag is set.
 */
package unnamed;

/**
 * Sets up per-stage traps and sub-screens, and checks the triggers that open a sub-screen. The
 * stage is chosen by view.cursorX, and Flags values pick the variant.
 */
public final class StageScript extends StageHandler {
    /**
     * Every method shares this screen: its cursorX selects the stage, and its trap layer, trigger
     * lookup and sub-screen are what each stage acts on.
     */
    public MapScreen view;

    public StageScript(MapScreen screen) {
        view = screen;
    }

    private void checkStageOne() {
        // Only trigger 2 opens the sub-screen, and only when flag 4 is set. Every other result
        // does nothing.
        switch (view.findTrigger("shijian")) {
            case 0:
            default:
                break;
            case 2:
                if (Flags.isSet(4)) view.openSubScreen(false);
        }
    }

    /**
     * Stage two has no traps or message box; flag 8 alone decides whether the sub-screen opens,
     * and endStage does nothing for this stage.
     */
    private void setupStageTwo() {
        if (Flags.isSet(8)) view.openSubScreen(true);
    }

    private void setupStageThree() {
        if (Flags.isSet(26)) {
            // Flag 26 is tested before 28, so if both are set only this variant loads.
            view.loadTraps(new int[][]{
                    {2, 425, 470, 5, 0, 20},
                    {2, 375, 470, 5},
                    {2, 475, 470, 5},
                    {3, 400, 485, 5},
                    {3, 450, 485, 5}});
            // Indexes 0 to 4 are the positions of the five rows just loaded, so every trap of this
            // variant starts disabled; adding or reordering rows shifts which traps these calls
            // reach.
            view.trapLayer.setTrapEnabled(0, false);
            view.trapLayer.setTrapEnabled(1, false);
            view.trapLayer.setTrapEnabled(2, false);
            view.trapLayer.setTrapEnabled(3, false);
            view.trapLayer.setTrapEnabled(4, false);
        } else if (Flags.isSet(28)) {
            view.loadTraps(new int[][]{
                    {2, 425, 470, 5, 0, 20},
                    {2, 380, 438, 10},
                    {2, 456, 491, 9},
                    {3, 384, 490, 10},
                    {3, 471, 457, 8}});
            // This variant keeps all five traps enabled and opens the sub-screen at setup, while
            // the flag 26 variant waits for trigger 4 in checkStageThree.
            view.openSubScreen(true);
        }
        // This runs whichever flag is set. The 26 matches the flag checkStageThree tests before
        // opening the sub-screen.
        view.loadMessageBox(new int[][]{{350, 356}}, new int[]{26},
                "/other/tan");
    }

    /**
     * Only trigger value 4 acts here; cases 0 to 3 and default all break.
     */
    private void checkStageThree() {
        switch (view.findTrigger("shijian")) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                break;
            case 4:
                if (Flags.isSet(26)) view.openSubScreen(false);
        }
    }

    /**
     * Either flag opens the sub-screen the same way; stage four sets no traps and no message box.
     */
    private void setupStageFour() {
        if (Flags.isSet(18)) {
            view.openSubScreen(true);
        } else if (Flags.isSet(24)) {
            view.openSubScreen(true);
        }
    }

    /**
     * Flag 20 is tested before 22; with neither set no traps load, but the message box below is
     * still registered.
     */
    private void setupStageFive() {
        if (Flags.isSet(20)) {
            view.loadTraps(new int[][]{
                    {-2, 417, 200, 0, 20, 0}});
            // Disables row 0, the only trap in this variant.
            view.trapLayer.setTrapEnabled(0, false);
        } else if (Flags.isSet(22)) {
            view.loadTraps(new int[][]{
                    {-2, 417, 200, 0, 20, 0},
                    {1, 475, 150, 0},
                    {20, 475, 60, 0}});
            // Rows 1 and 2 are disabled while row 0 stays active.
            view.trapLayer.setTrapEnabled(1, false);
            view.trapLayer.setTrapEnabled(2, false);
            view.openSubScreen(true);
        }
        // The 20 matches the flag checkStageFive tests for trigger 1.
        view.loadMessageBox(new int[][]{{463, 144}}, new int[]{20},
                "/other/tan");
    }

    /**
     * Trigger 1 is the only value that acts; default sits among the breaking cases, so unknown
     * values also do nothing.
     */
    private void checkStageFive() {
        switch (view.findTrigger("shijian")) {
            default:
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            case 1:
                if (Flags.isSet(20)) view.openSubScreen(false);
        }
    }

    private void setupStageSix() {
        if (Flags.isSet(10)) {
            view.openSubScreen(true);
        } else if (Flags.isSet(12)) {
            // Flag 10 is checked first, so this trap loads only when flag 10 is clear and flag 12
            // is set.
            view.loadTraps(new int[][]{
                    {-3, 85, 227, 0, 20, 10}});
            view.trapLayer.setTrapEnabled(0, false);
        } else if (Flags.isSet(14)) {
            view.openSubScreen(true);
        }
        // The 12 matches the flag checkStageSix tests for trigger 1.
        view.loadMessageBox(new int[][]{{184, 198}}, new int[]{12},
                "/other/tan");
    }

    /**
     * As in checkStageFive, only trigger 1 together with flag 12 opens the sub-screen.
     */
    private void checkStageSix() {
        switch (view.findTrigger("shijian")) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                break;
            case 1:
                if (Flags.isSet(12)) {
                    view.openSubScreen(false);
                }
        }
    }

    private void setupStageEight() {
        if (Flags.isSet(30)) {
            view.loadTraps(new int[][]{
                    {1, 475, 160, 0},
                    {20, 475, 70, 0}});
            // Both rows start disabled under flag 30; under flag 32 the same two rows stay enabled
            // and the sub-screen opens right away.
            view.trapLayer.setTrapEnabled(0, false);
            view.trapLayer.setTrapEnabled(1, false);
        } else if (Flags.isSet(32)) {
            view.loadTraps(new int[][]{
                    {1, 475, 160, 0},
                    {20, 475, 70, 0}});
            view.openSubScreen(true);
        }
        // The 30 matches the flag checkStageEight tests for trigger 1.
        view.loadMessageBox(new int[][]{{464, 220}}, new int[]{30},
                "/other/tan");
    }

    /**
     * Trigger 1 with flag 30 opens the sub-screen; every other value breaks.
     */
    private void checkStageEight() {
        switch (view.findTrigger("shijian")) {
            default:
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            case 1:
                if (Flags.isSet(30)) view.openSubScreen(false);
        }
    }

    /**
     * The five variants are tried in the order of flags 0, 2, 4, 6 and 16, and the first set flag
     * wins. Trap rows have four or six values. Only the flag 4 variant leaves the sub-screen
     * closed, so that checkStageOne can open it later.
     */
    private void setupStageOne() {
        if (Flags.isSet(0)) {
            view.loadTraps(new int[][]{
                    {4, 336, 788, 5},
                    {2, 336, 678, 5, 0, 20},
                    {2, 286, 678, 5},
                    {2, 386, 678, 5},
                    {3, 311, 663, 5},
                    {3, 361, 663, 5}});
            // Indexes 1 to 5 are the second to sixth rows above; row 0 stays enabled.
            view.trapLayer.setTrapEnabled(1, false);
            view.trapLayer.setTrapEnabled(2, false);
            view.trapLayer.setTrapEnabled(3, false);
            view.trapLayer.setTrapEnabled(4, false);
            view.trapLayer.setTrapEnabled(5, false);
            view.openSubScreen(true);
        } else if (Flags.isSet(2)) {
            view.loadTraps(new int[][]{
                    {4, 351, 618, 8},
                    {2, 336, 638, 5, 0, 20},
                    {2, 286, 630, 9},
                    {2, 386, 621, 11},
                    {3, 311, 653, 5},
                    {3, 361, 653, 5}});
            view.openSubScreen(true);
        } else if (Flags.isSet(4)) {
            view.loadTraps(new int[][]{
                    {-3, 288, 186, 0, 20, 10},
                    {2, 288, 216, 7},
                    {2, 263, 201, 7},
                    {2, 313, 201, 7},
                    {3, 238, 216, 7},
                    {3, 338, 216, 7},
                    {5, 315, 245, 8},
                    {4, 340, 155, 8},
                    {102, 366, 201, 6},
            });
        } else if (Flags.isSet(6)) {
            // Same row layout as the flag 4 variant, with different values and without its last
            // row.
            view.loadTraps(new int[][]{
                    {-3, 288, 186, 3, -20, 10},
                    {2, 288, 216, 6},
                    {2, 263, 201, 8},
                    {2, 313, 201, 6},
                    {3, 238, 228, 10},
                    {3, 338, 216, 6},
                    {5, 315, 245, 8},
                    {4, 340, 155, 8},
            });
            view.openSubScreen(true);
        } else if (Flags.isSet(16)) {
            view.loadTraps(new int[][]{
                    {4, 534, 368, 7},
            });
            view.openSubScreen(true);
        }
        // The 4 matches the flag checkStageOne tests before opening the sub-screen.
        view.loadMessageBox(new int[][]{{214, 138}}, new int[]{4},
                "/other/tan");
    }

    @Override
    public final void runStage() {
        // cursorX 0, 7 and any unlisted value fall to the default break and set nothing up.
        switch (view.cursorX) {
            default:
            case 0:
            case 7:
                break;
            case 1:
                setupStageOne();
                break;
            case 2:
                setupStageTwo();
                break;
            case 3:
                setupStageThree();
                break;
            case 4:
                setupStageFour();
                break;
            case 5:
                setupStageFive();
                break;
            case 6:
                setupStageSix();
                break;
            case 8:
                setupStageEight();
        }
    }

    @Override
    public final void endStage() {
        // Only stages 1, 3, 5, 6 and 8 have triggers; every other value does nothing.
        switch (view.cursorX) {
            default:
            case 0:
            case 2:
            case 4:
            case 7:
                break;
            case 1:
                checkStageOne();
                break;
            case 3:
                checkStageThree();
                break;
            case 5:
                checkStageFive();
                break;
            case 6:
                checkStageSix();
                break;
            case 8:
                checkStageEight();
        }
    }
}
